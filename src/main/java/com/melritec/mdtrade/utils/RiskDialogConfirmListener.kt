/*
 * When the user agrees in the risk dialog, it gets the AccountService through the router and
 * confirms the risk agreement. The dialog stays open until RiskDialogConfirmCallback handles the
 * result. Cancelling does nothing.
 */
package com.melritec.mdtrade.utils

import com.melritec.android.mdtrade.export.util.DialogRequestChain.OrderDialogRequest
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.mdtrade.dialogs.LinerRiskDialog

class RiskDialogConfirmListener(
    private val checker: OrderConfirmChecker,
    private val request: OrderDialogRequest
) : LinerRiskDialog.RiskDialogListener {

    override fun onAgree(dialog: LinerRiskDialog) {
        (RouteTable.accountService()
            .build()
            .navigation() as AccountService)
            .confirmRiskAgreement(RiskDialogConfirmCallback(checker, request, dialog))
    }

    override fun onCancel() = Unit
}
