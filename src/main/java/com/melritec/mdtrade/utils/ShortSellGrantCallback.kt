/*
 * Success of the short-sell agreement update marks the channel as US short-sell granted before
 * re-entering the checker with the order request; failure leaves the flag unchanged and does
 * nothing.
 */
package com.melritec.mdtrade.utils

import callback.ApiCallback
import com.melritec.android.mdtrade.export.entity.CapitalAccountChannel
import com.melritec.android.mdtrade.export.util.DialogRequestChain
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker

class ShortSellGrantCallback(private val channel: CapitalAccountChannel, private val checker: OrderConfirmChecker, private val request: DialogRequestChain.OrderDialogRequest): ApiCallback<Any> {
    override fun onReqSuccess(result: Any?) {
        channel.us_short_sell_granted = true
        checker.process(request, checker)
    }

    override fun onReqFailed(code: Int, message: String?) {
    }
}
