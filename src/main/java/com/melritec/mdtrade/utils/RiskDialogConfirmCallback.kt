/*
 * Finishes the risk agreement confirmation. On success it resumes the order confirm chain and then
 * dismisses the dialog; on failure it only dismisses the dialog, so the chain stops.
 */
package com.melritec.mdtrade.utils

import callback.ApiCallback
import com.melritec.android.mdtrade.export.util.DialogRequestChain.OrderDialogRequest
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker
import com.melritec.mdtrade.dialogs.LinerRiskDialog

class RiskDialogConfirmCallback(
    private val checker: OrderConfirmChecker,
    private val request: OrderDialogRequest,
    private val dialog: LinerRiskDialog
) : ApiCallback<Any?> {

    override fun onReqSuccess(t: Any?) {
        checker.process(request, checker)
        dialog.dismiss()
    }

    override fun onReqFailed(code: Int, msg: String) {
        dialog.dismiss()
    }
}
