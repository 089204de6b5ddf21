/*
 * Completes the night-trading agreement request: success sets the grant info's status to 1, closes
 * the risk dialog and re-enters the checker; failure only closes the dialog.
 */
package com.melritec.mdtrade.utils

import callback.ApiCallback
import com.melritec.android.mdtrade.export.util.DialogRequestChain
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker
import com.melritec.common.global.entity.OrderGrantedInfo
import com.melritec.mdtrade.dialogs.RiskStatementOfExtendedNightTradingDialog

class NightTradingRequestCallback(private val info: OrderGrantedInfo, private val dialog: RiskStatementOfExtendedNightTradingDialog, private val checker: OrderConfirmChecker, private val request: DialogRequestChain.OrderDialogRequest): ApiCallback<Any> {
    override fun onReqSuccess(result: Any?) {
        info.status = 1
        // dismissAllowingStateLoss lets the dialog close even if its host has already saved its
        // state.
        dialog.dismissAllowingStateLoss()
        checker.process(request, checker)
    }

    override fun onReqFailed(code: Int, message: String?) {
        dialog.dismissAllowingStateLoss()
    }
}
