package com.melritec.mdtrade.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

/** A settings row to pick one option: its title (android:text) and a check box the screen sets. */
class SettingCheckItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val title: TextView = TextView(context)
    val checkBox: CheckBox = CheckBox(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        title.text = a.getText(0)
        a.recycle()
        // The row takes the clicks; the box only shows the choice.
        checkBox.isClickable = false
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(checkBox, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
