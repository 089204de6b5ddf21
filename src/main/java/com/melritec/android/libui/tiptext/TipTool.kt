/*
 * Shows a single line of text in a PopupWindow anchored to a view, configured through Builder and
 * created with build(). Each show() makes a new popup, closes this tool's previous one and records
 * the tool in LAST. dismiss() closes the popup and clears LAST only if it still points here. A
 * positive duration, or a bound lifecycle reaching destroy, calls dismiss.
 */
package com.melritec.android.libui.tiptext

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * A one-line tip bubble next to a view (above it with Gravity.TOP, else below), in the style's
 * colours; it goes away after its duration, or when the bound lifecycle ends.
 */
class TipTool private constructor(private val builder: Builder) {
    private var popup: PopupWindow? = null

    val isShowing: Boolean
        get() = popup?.isShowing == true

    val text: CharSequence?
        get() = builder.text

    fun show() {
        val anchor = builder.anchor
        // Without a window token the anchor is not attached, so there is nothing to show the popup
        // on and show returns.
        if (anchor.windowToken == null) return
        val label = TextView(anchor.context)
        label.text = builder.text
        // Raw pixels, not dp.
        label.setPadding(24, 12, 24, 12)
        builder.style?.let {
            label.setTextColor(it.textColor)
            label.setBackgroundColor(it.backgroundColor)
        }
        val window = PopupWindow(label, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent background drawable together with outside touches lets a tap elsewhere
        // close the tip.
        window.setBackgroundDrawable(ColorDrawable(0))
        window.isOutsideTouchable = true
        // Measuring first gives the label's height before it is shown, which the upward placement
        // needs.
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // showAsDropDown places the popup under the anchor, so TOP moves it up by both heights:
        // anchor 40, label 30 and yOffset -4 give -74. Any other gravity stays below.
        val y = if (builder.gravity == Gravity.TOP) -(anchor.height + label.measuredHeight) + builder.yOffset else builder.yOffset
        // Closes this tool's earlier popup so repeated shows don't stack.
        popup?.dismiss()
        window.showAsDropDown(anchor, builder.xOffset, y)
        popup = window
        LAST = this
        // A duration of 0 or less keeps the tip up until dismiss is called or the lifecycle ends.
        if (builder.duration > 0) {
            anchor.postDelayed({ dismiss() }, builder.duration)
        }
        builder.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dismiss()
            }
        })
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
        // Only clears LAST if it is still this tool, so closing an older tip leaves a newer one
        // recorded.
        if (LAST === this) LAST = null
    }

    class Builder(val anchor: View) {
        var style: TipColorStyle? = null
        var gravity: Int = Gravity.BOTTOM
        var xOffset: Int = 0
        var yOffset: Int = 0
        var text: CharSequence? = null
        var duration: Long = 0
        var lifecycle: Lifecycle? = null

        fun setStyle(style: TipColorStyle) = apply { this.style = style }
        fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) = apply { this.gravity = gravity; this.xOffset = xOffset; this.yOffset = yOffset }
        fun setText(text: CharSequence?) = apply { this.text = text }
        fun setDuration(millis: Long) = apply { this.duration = millis }
        fun bindLifecycle(lifecycle: Lifecycle) = apply { this.lifecycle = lifecycle }
        fun build() = TipTool(this)
    }

    companion object {
        /** The tip shown last (what is on screen, for the screens that close it early). */
        @JvmStatic
        var LAST: TipTool? = null
            private set
    }
}
