/*
 * Confirming the short-sell risk declaration with the box checked sends the US short-risk
 * agreement update, and ShortSellGrantCallback then records the grant and re-enters the checker.
 */
package com.melritec.mdtrade.utils

import api.AgreementRequestApi
import com.melritec.android.libui.widget.BaseSettingWarningView
import com.melritec.android.mdtrade.export.entity.CapitalAccountChannel
import com.melritec.android.mdtrade.export.util.DialogRequestChain
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker

class ShortSellDeclareListener(private val channel: CapitalAccountChannel, private val checker: OrderConfirmChecker, private val request: DialogRequestChain.OrderDialogRequest) : BaseSettingWarningView.SettingWarningListener {
    override fun onConfirm(isChecked: Boolean) {
        // An unchecked confirm sends nothing and nothing further happens, as with cancel.
        if (isChecked) AgreementRequestApi.updateAgreement("short_risk_declare.US", hashMapOf("agree" to "true")).enqueue(ShortSellGrantCallback(channel, checker, request))
    }
    override fun onCancel() {
    }
}
