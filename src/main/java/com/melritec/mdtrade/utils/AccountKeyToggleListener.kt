/*
 * Handles confirmation of a setting warning by saving the account-key warning flag and handing the
 * pending order request back to the checker; cancelling does nothing.
 */
package com.melritec.mdtrade.utils

import com.melritec.android.libui.widget.BaseSettingWarningView
import com.melritec.android.mdtrade.export.util.DialogRequestChain
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker
import com.melritec.common.router.service.AccountService

class AccountKeyToggleListener(private val service: AccountService, private val checker: OrderConfirmChecker, private val request: DialogRequestChain.OrderDialogRequest) : BaseSettingWarningView.SettingWarningListener {
    override fun onConfirm(isChecked: Boolean) {
        // A checked box turns the warning off, so the stored value is the negation of isChecked.
        service.setAccountKeyWarningEnabled(!isChecked)
        checker.process(request, checker)
    }
    override fun onCancel() {
    }
}
