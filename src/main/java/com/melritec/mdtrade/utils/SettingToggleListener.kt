/*
 * Saves the per-account warning flag in DealSettings on confirm; both confirm and cancel hand the
 * order request back to the checker, so cancelling skips only the save.
 */
package com.melritec.mdtrade.utils

import com.melritec.android.libui.widget.BaseSettingWarningView
import com.melritec.android.mdtrade.export.util.DialogRequestChain
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker
import settings.DealSettings

class SettingToggleListener(private val request: DialogRequestChain.OrderDialogRequest, private val checker: OrderConfirmChecker) : BaseSettingWarningView.SettingWarningListener {
    override fun onConfirm(isChecked: Boolean) {
        // Keyed by request.accountId; a checked box stores false.
        DealSettings.setWarningEnabled(request.accountId, !isChecked)
        checker.process(request, checker)
    }

    override fun onCheckedChanged(isChecked: Boolean) {
    }

    override fun onCancel() {
        checker.process(request, checker)
    }
}
