/*
 * Wraps BaseSettingWarningView in a dialog. The show method builds and shows it in one step,
 * setting the title, text and listener before showing. onCreateView forwards the view's four
 * callbacks to that listener. Confirm and cancel dismiss the dialog before forwarding; the two
 * checkbox callbacks leave it open.
 */
package com.melritec.mdtrade.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.melritec.android.libui.widget.BaseSettingWarningView

/**
 * Shows a BaseSettingWarningView as a dialog. Either button closes it and then tells the listener.
 */
class SettingWarningDialog : DialogFragment() {
    private var title: CharSequence? = null
    private var content: CharSequence? = null
    private var listener: BaseSettingWarningView.SettingWarningListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = BaseSettingWarningView(inflater.context)
        view.setContent(title, content)
        // The listener is read once, when the view is built. When it is null, as in a dialog the
        // system has recreated, confirm and cancel only close the dialog, and the checkbox
        // callbacks do nothing.
        val target = listener
        view.setListener(object : BaseSettingWarningView.SettingWarningListener {
            override fun onConfirm(isChecked: Boolean) {
                dismissAllowingStateLoss()
                target?.onConfirm(isChecked)
            }

            override fun onCancel() {
                dismissAllowingStateLoss()
                target?.onCancel()
            }

            override fun onCheckedChanged(isChecked: Boolean) {
                target?.onCheckedChanged(isChecked)
            }

            override fun onNeverShowAgain(isChecked: Boolean) {
                target?.onNeverShowAgain(isChecked)
            }
        })
        return view
    }

    companion object {
        const val TAG = "SettingWarningDialog"

        @JvmStatic
        fun show(
            manager: FragmentManager,
            title: CharSequence?,
            content: CharSequence?,
            listener: BaseSettingWarningView.SettingWarningListener
        ): SettingWarningDialog {
            val dialog = SettingWarningDialog()
            dialog.title = title
            dialog.content = content
            dialog.listener = listener
            dialog.show(manager, TAG)
            return dialog
        }
    }
}
