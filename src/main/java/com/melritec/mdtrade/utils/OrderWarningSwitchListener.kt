/*
 * Handles confirm on the order warning dialog: a checked box turns the warning off, because the
 * stored flag is the inverse of the checkbox, and then the order confirm chain continues with the
 * same request. Cancel does nothing, so the chain stops there.
 */
package com.melritec.mdtrade.utils

import com.melritec.android.libui.widget.BaseSettingWarningView
import com.melritec.android.mdtrade.export.util.DialogRequestChain.OrderDialogRequest
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker
import com.melritec.common.router.service.AccountService

class OrderWarningSwitchListener(
    private val accountService: AccountService,
    private val checker: OrderConfirmChecker,
    private val request: OrderDialogRequest
) : BaseSettingWarningView.SettingWarningListener {

    override fun onConfirm(isChecked: Boolean) {
        accountService.setShowOrderWarning(!isChecked)
        checker.process(request, checker)
    }

    override fun onCancel() = Unit
}
