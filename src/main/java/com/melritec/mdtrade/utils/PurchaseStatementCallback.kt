/*
 * Callback whose success marks the channel's purchase statement as confirmed, re-enters the
 * checker with the order request, then dismisses the dialog; failure does nothing.
 */
package com.melritec.mdtrade.utils

import callback.ApiCallback
import com.melritec.android.mdtrade.export.entity.CapitalAccountChannel
import com.melritec.android.mdtrade.export.util.DialogRequestChain
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker
import com.melritec.common.uiLib.dialog.CommonDialog

class PurchaseStatementCallback(private var channel: CapitalAccountChannel?, private val checker: OrderConfirmChecker, private val request: DialogRequestChain.OrderDialogRequest, private var dialog: CommonDialog?): ApiCallback<Any> {
    override fun onReqSuccess(result: Any?) {
        channel!!.confirm_purchase_statement = true
        checker.process(request, checker)
        // Both channel and dialog must be non-null on success; the dialog is dismissed only after
        // process returns.
        dialog!!.dismiss()
    }

    override fun onReqFailed(code: Int, message: String?) {
    }
}
