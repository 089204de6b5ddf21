/*
 * Re-enters the checker when the trade check succeeds; on cancel, after the default handling,
 * reports a failed submit with code -1.
 */
package com.melritec.mdtrade.utils

import com.melritec.android.mdtrade.export.util.DialogRequestChain
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker
import com.melritec.common.router.service.TradeService

class TradeCheckCallback(private val checker: OrderConfirmChecker, private val request: DialogRequestChain.OrderDialogRequest) :
    TradeService.TradeCallback {
    override fun onCancel() {
        super.onCancel()
        // Uses the same -1 code that OrderConfirmToggleListener reports for a local rejection.
        request.onSubmitCallback?.invoke(false, null, "", -1)
    }

    override fun onSuccess() {
        checker.process(request, checker)
    }
}
