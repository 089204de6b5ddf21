package com.melritec.watchlist.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat

/**
 * One row of a settings list: its title (android:text) and either a check box (android:checkable
 * true, for a choice among rows) or a switch, with a divider line under it.
 */
class IconSettingItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val title: TextView = TextView(context)
    val switch: SwitchCompat = SwitchCompat(context)
    val checkBox: CheckBox = CheckBox(context)
    private val line: View = View(context)

    init {
        orientation = VERTICAL
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text, android.R.attr.checkable))
        title.text = a.getText(0)
        val checkable = a.getBoolean(1, false)
        a.recycle()
        val row = LinearLayout(context)
        row.orientation = HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(if (checkable) checkBox else switch, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        line.setBackgroundColor(0x1F000000)
        addView(line, LayoutParams(LayoutParams.MATCH_PARENT, 1))
        // a check row is chosen by tapping the row; the box only shows the choice
        checkBox.isClickable = false
    }

    fun setLineVisiable(visible: Boolean) {
        line.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
