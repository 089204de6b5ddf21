package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.market.mvvm.entity.IndustryChildItem

/**
 * An industry of the industry list: its icon and name in the given colour and size with its code;
 * expanded, its sub-industry below with the change and how many of its stocks rose and fell.
 */
class MarketIndustryItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var titleColor: Int = 0
    var name: String = ""
    var iconRes: Int = 0
    var textSize: Int = 0
    var childItem: IndustryChildItem? = null
    var code: String = ""
    var expanded: Boolean = false

    init {
        orientation = VERTICAL
    }

    fun afterPropsSet() {
        removeAllViews()
        val head = rowOf(context, name, code)
        val title = head.getChildAt(0) as TextView
        if (titleColor != 0) title.setTextColor(titleColor)
        if (textSize > 0) title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        if (iconRes != 0) title.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        addView(head)
        val child = childItem
        if (expanded && child != null) {
            val row = rowOf(context, child.name, chgText(child.chg), "${child.rise_count}↑ ${child.fall_count}↓")
            (row.getChildAt(1) as TextView).setTextColor(chgColor(context, child.chg))
            addView(row)
        }
    }
}
