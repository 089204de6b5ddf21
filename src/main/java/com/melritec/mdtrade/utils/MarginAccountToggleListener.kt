/*
 * Handles confirmation of a setting warning by storing the margin warning flag and handing the
 * order request back to the checker; cancelling does nothing.
 */
package com.melritec.mdtrade.utils

import com.melritec.android.libui.widget.BaseSettingWarningView
import com.melritec.android.mdtrade.export.util.DialogRequestChain
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker
import com.melritec.common.router.service.AccountService

class MarginAccountToggleListener(private var service: AccountService?, private val checker: OrderConfirmChecker, private val request: DialogRequestChain.OrderDialogRequest) : BaseSettingWarningView.SettingWarningListener {
    override fun onConfirm(isChecked: Boolean) {
        // Checking the box turns the warning off; the service must be non-null here, or !! throws.
        service!!.setMarginWarningEnabled(!isChecked)
        checker.process(request, checker)
    }
    override fun onCancel() {
    }
}
