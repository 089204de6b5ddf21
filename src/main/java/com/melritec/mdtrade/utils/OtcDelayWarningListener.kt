/*
 * Listener for the OTC delay warning dialog that saves the show-again preference, resumes the
 * order confirm chain on confirm, and sends a tracking event on confirm, on never-show-again and
 * on cancel. The three events share the same first two labels and differ only in the third.
 */
package com.melritec.mdtrade.utils

import com.melritec.android.libui.widget.BaseSettingWarningView
import com.melritec.android.mdtrade.export.util.DialogRequestChain.OrderDialogRequest
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker
import com.melritec.common.router.service.AccountService
import com.melritec.common.utils.track.TrackUtils

class OtcDelayWarningListener(
    private val accountService: AccountService,
    private val checker: OrderConfirmChecker,
    private val request: OrderDialogRequest
) : BaseSettingWarningView.SettingWarningListener {

    override fun onConfirm(isChecked: Boolean) {
        // Checked means do not show again, so the stored flag is inverted; the tracking event is
        // sent only after the chain has been resumed.
        accountService.setShowOtcDelayWarning(!isChecked)
        checker.process(request, checker)
        TrackUtils.trackEvent(
            "\u4e0b\u5355\u63d0\u793a\u5f39\u7a97",
            "OTC\u5ef6\u8fdf\u884c\u60c5",
            "\u6253\u5f00",
            ""
        )
    }

    override fun onNeverShowAgain(isChecked: Boolean) {
        if (isChecked) {
            TrackUtils.trackEvent(
                "\u4e0b\u5355\u63d0\u793a\u5f39\u7a97",
                "OTC\u5ef6\u8fdf\u884c\u60c5",
                "\u6c38\u4e45\u5173\u95ed",
                ""
            )
        }
    }

    override fun onCancel() {
        TrackUtils.trackEvent(
            "\u4e0b\u5355\u63d0\u793a\u5f39\u7a97",
            "OTC\u5ef6\u8fdf\u884c\u60c5",
            "\u5173\u95ed",
            ""
        )
    }
}
