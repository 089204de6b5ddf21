/*
 * Reacts to the extended night-trading risk statement: agreeing sends the agreement update and
 * leaves the result to NightTradingRequestCallback, which receives the dialog so it can close it;
 * cancelling does nothing.
 */
package com.melritec.mdtrade.utils

import api.AgreementRequestApi
import com.melritec.android.mdtrade.export.util.DialogRequestChain
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker
import com.melritec.common.global.entity.OrderGrantedInfo
import com.melritec.mdtrade.dialogs.RiskStatementOfExtendedNightTradingDialog

class NightTradingRiskListener(private val info: OrderGrantedInfo, private val checker: OrderConfirmChecker, private val request: DialogRequestChain.OrderDialogRequest): RiskStatementOfExtendedNightTradingDialog.RiskStatementListener {
    override fun onAgree(dialog: RiskStatementOfExtendedNightTradingDialog) {
        // The agreement key is "optionsnight" with agree set to "true"; the info, checker and
        // request are passed on unchanged.
        AgreementRequestApi.updateAgreement("optionsnight", hashMapOf("agree" to "true")).enqueue(NightTradingRequestCallback(info, dialog, checker, request))
    }

    override fun onCancel() {

    }
}
