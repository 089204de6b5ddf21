/*
 * Lays out a settings row in code: the title, read from the layout's android:text, on the left
 * taking the spare width, and a SilentSwitch on the right. Both are exposed so the screen can fill
 * them and listen to them.
 */
package com.melritec.mdtrade.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** A settings row: its title (android:text) and a switch. */
class SettingSwitchItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val title: TextView = TextView(context)
    /**
     * A SilentSwitch, so the screen can set the saved state without firing its listener.
     */
    val switch: SilentSwitch = SilentSwitch(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Only android:text is read from the layout attributes, and the typed array is recycled
        // right after.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        title.text = a.getText(0)
        a.recycle()
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(switch, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
