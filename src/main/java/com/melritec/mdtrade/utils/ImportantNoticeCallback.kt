/*
 * Callback for a request whose success marks the channel's important notice as confirmed,
 * re-enters the checker with the order request and closes the dialog.
 */
package com.melritec.mdtrade.utils

import callback.ApiCallback
import com.melritec.android.mdtrade.export.entity.CapitalAccountChannel
import com.melritec.android.mdtrade.export.util.DialogRequestChain
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker
import com.melritec.common.uiLib.dialog.CommonDialog

class ImportantNoticeCallback(private var channel: CapitalAccountChannel?, private val checker: OrderConfirmChecker, private val request: DialogRequestChain.OrderDialogRequest, private var dialog: CommonDialog?): ApiCallback<Any> {
    override fun onReqSuccess(result: Any?) {
        // The flag is set before the checker is re-entered; on failure nothing changes and the
        // dialog stays open.
        channel!!.confirm_important_notice = true
        checker.process(request, checker)
        dialog!!.dismiss()
    }

    override fun onReqFailed(code: Int, message: String?) {
    }
}
