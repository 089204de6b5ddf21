/*
 * Relays the order service's result to the request's submit callback and plays a sound: success
 * passes true with code 0, failure passes false with the service's code, which may be null.
 */
package com.melritec.mdtrade.utils

import com.melritec.android.mdtrade.export.entity.OrderCompose
import com.melritec.android.mdtrade.export.service.OrderService
import com.melritec.android.mdtrade.export.util.DialogRequestChain
import com.melritec.common.utils.SoundUtils
import com.melritec.trade.R

class OrderSubmitCallback(private val request: DialogRequestChain.OrderDialogRequest) : OrderService.OrderControlListener {
    override fun onOrderSubmitted(order: OrderCompose?) {
        request.onSubmitCallback?.invoke(true, null, "", 0)
        SoundUtils.play(R.raw.submit)
    }

    override fun onOrderFailed(code: Int?, msg: String?) {
        request.onSubmitCallback?.invoke(false, null, "", code)
        SoundUtils.play(R.raw.warning)
    }
}
