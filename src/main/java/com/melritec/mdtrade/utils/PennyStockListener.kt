/*
 * Confirming the penny stock warning sends the "pennystock" agreement update whatever the checkbox
 * state, leaving the status change and the checker to PennyStockRequestCallback; cancelling does
 * nothing.
 */
package com.melritec.mdtrade.utils

import api.AgreementRequestApi
import com.melritec.android.libui.widget.BaseSettingWarningView
import com.melritec.android.mdtrade.export.util.DialogRequestChain
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker
import com.melritec.common.global.entity.OrderGrantedInfo

class PennyStockListener(private var info: OrderGrantedInfo?, private val checker: OrderConfirmChecker, private val request: DialogRequestChain.OrderDialogRequest): BaseSettingWarningView.SettingWarningListener {
    override fun onConfirm(isChecked: Boolean) {
        // info may be null here; it is only dereferenced in the callback's success path.
        AgreementRequestApi.updateAgreement("pennystock", hashMapOf("agree" to "true")).enqueue(PennyStockRequestCallback(info, checker, request))
    }

    override fun onCancel() {
    }
}
