/*
 * On agree, submits agree=true for the "vaetf" agreement, and VaetfAgreeCallback then updates the
 * shared order info, dismisses the possibly null dialog and continues the chain. The dialog
 * remains shown until the reply arrives. Cancel does nothing.
 */
package com.melritec.mdtrade.utils

import api.AgreementRequestApi
import com.melritec.android.mdtrade.export.util.DialogRequestChain.OrderDialogRequest
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker
import com.melritec.common.global.entity.OrderGrantedInfo
import com.melritec.mdtrade.dialogs.LinerRiskDialog
import kotlin.jvm.internal.Ref

class VaetfRiskListener(
    private val orderInfoRef: Ref.ObjectRef<OrderGrantedInfo>,
    private val checker: OrderConfirmChecker,
    private val request: OrderDialogRequest
) : LinerRiskDialog.RiskDialogListener {

    override fun onAgree(dialog: LinerRiskDialog?) {
        val body = hashMapOf("agree" to ("true" as Any))
        AgreementRequestApi.updateAgreement("vaetf", body)
            .enqueue(VaetfAgreeCallback(orderInfoRef, dialog, checker, request))
    }

    override fun onCancel() = Unit
}
