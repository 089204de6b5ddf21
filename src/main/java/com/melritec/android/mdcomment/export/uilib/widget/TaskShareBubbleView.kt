package com.melritec.android.mdcomment.export.uilib.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.melritec.libcomment.R

/**
 * The "share to finish a task" hint bubble under a share button. It is shown once (the first time
 * a page with a share button opens), after the anchor is laid out, offset by [offsetX]/[offsetY]
 * px plus [extraOffset] px sideways for the arrow; tapping it closes it.
 */
object TaskShareBubbleView {
    private const val PREFS = "task_share_bubble"
    private const val KEY_SHOWN = "shown"

    @JvmStatic
    fun showBubble(anchor: View, offsetX: Int, offsetY: Int, extraOffset: Int) {
        val prefs = anchor.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefs.getBoolean(KEY_SHOWN, false)) {
            return
        }
        anchor.post {
            if (anchor.windowToken == null || anchor.visibility != View.VISIBLE) {
                return@post
            }
            val text = TextView(anchor.context)
            text.id = R.id.task_share_bubble
            text.setText(R.string.comment_task_share_bubble)
            val popup = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popup.isOutsideTouchable = true
            text.setOnClickListener { popup.dismiss() }
            popup.showAsDropDown(anchor, offsetX + extraOffset, offsetY)
            prefs.edit().putBoolean(KEY_SHOWN, true).apply()
        }
    }
}
