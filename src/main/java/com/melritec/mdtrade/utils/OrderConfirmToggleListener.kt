/*
 * Handles the quick modify confirmation warning: confirm rejects a non-positive price or saves the
 * inverted flag, re-enters the checker and logs the choice; cancel reports a failed submit and
 * logs it.
 */
package com.melritec.mdtrade.utils

import com.melritec.android.libui.widget.BaseSettingWarningView
import com.melritec.android.mdmarket.export.util.AnalyticsTracker
import com.melritec.android.mdtrade.export.util.DialogRequestChain
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker
import com.melritec.common.kotlin.extends_.toDecimal
import com.melritec.common.router.service.AccountService
import com.melritec.common.utils.ToastUtils
import com.melritec.trade.R

class OrderConfirmToggleListener(
        private val request: DialogRequestChain.OrderDialogRequest,
        private val service: AccountService,
        private val checker: OrderConfirmChecker
) : BaseSettingWarningView.SettingWarningListener {
    override fun onConfirm(isChecked: Boolean) {
        // A price of zero or below cannot be submitted
        if (toDecimal(request.priceText) <= toDecimal("0")) {
            ToastUtils.showToast(R.string.trade_not_support_price_zero)
            // Reports failure with code -1 so the caller learns the order was not sent; for
            // example priceText "0" gives 0 <= 0 and lands here.
            request.onSubmitCallback?.invoke(false, null, "", -1)
        } else {
            service.setQuickModifyConfirmEnabled(!isChecked)
            checker.process(request, checker)
            // The fourth argument records the choice: one label when the box was checked, another
            // when it was not.
            AnalyticsTracker.trackEvent("下单提示弹窗", "", "快捷改单确认", if (isChecked) "永久关闭" else "打开", "")
        }
    }

    override fun onCancel() {
        request.onSubmitCallback?.invoke(false, null, "", -1)
        AnalyticsTracker.trackEvent("下单提示弹窗", "", "快捷改单确认", "关闭", "")
    }
}
