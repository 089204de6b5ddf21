/*
 * Handles confirmation of a setting warning by saving the account-setting warning flag and passing
 * the order request back to the checker; cancelling does nothing.
 */
package com.melritec.mdtrade.utils

import com.melritec.android.libui.widget.BaseSettingWarningView
import com.melritec.android.mdtrade.export.util.DialogRequestChain
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker
import com.melritec.common.router.service.AccountService

class AccountSettingToggleListener(private var service: AccountService?, private val checker: OrderConfirmChecker, private val request: DialogRequestChain.OrderDialogRequest) : BaseSettingWarningView.SettingWarningListener {
    override fun onConfirm(isChecked: Boolean) {
        // The service must be non-null by the time onConfirm runs, or !! throws; a checked box
        // stores false.
        service!!.setAccountSettingWarningEnabled(!isChecked)
        checker.process(request, checker)
    }
    override fun onCancel() {
    }
}
