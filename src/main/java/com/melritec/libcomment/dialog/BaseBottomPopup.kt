package com.melritec.libcomment.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.AppContext

/**
 * A popup shown at the bottom of the current screen over a clear background. A subclass builds its
 * content in [createView]; returning null means there is nothing to show and no popup appears.
 */
abstract class BaseBottomPopup {
    private var dialog: Dialog? = null

    /** The screen the popup is shown on (the app's current activity). */
    lateinit var context: Context
        private set

    abstract fun createView(): View?

    /** Shows the popup on the current activity; false when there is no screen or no content. */
    fun show(): Boolean {
        val activity: Activity = AppContext.getCurrentActivity() ?: return false
        if (activity.isFinishing) return false
        context = activity
        val view = createView() ?: return false
        val popup = Dialog(activity)
        popup.requestWindowFeature(Window.FEATURE_NO_TITLE)
        popup.setContentView(view)
        popup.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        popup.show()
        dialog = popup
        return true
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
