/*
 * Builds a row of equal-width text tabs and tracks which one is selected. setTabs rebuilds all
 * tabs and then reselects the stored position, or the first tab. A tap only reports its position
 * to the callback; the caller must call setSelectedTab to move the bold mark.
 */
package com.melritec.market.mvp.ui.widget.notion

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** A row of chart range tabs (minutes, 1 month …): one is selected (bold); a tap tells the callback its position. */
class NotionChartTabs @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var itemClickCallback: ((Int) -> Unit)? = null
    /**
     * -1 until the first setTabs, which then selects tab 0.
     */
    private var selected = -1

    init {
        orientation = HORIZONTAL
    }

    fun setTabs(vararg titles: String) {
        removeAllViews()
        titles.forEachIndexed { position, title ->
            val tab = TextView(context)
            tab.text = title
            tab.gravity = Gravity.CENTER
            tab.setPadding(0, 16, 0, 16)
            // The callback is read at tap time, so it may be set before or after setTabs.
            tab.setOnClickListener { itemClickCallback?.invoke(position) }
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // Example: with 3 selected and two new titles, tab 0 is selected.
        setSelectedTab(if (selected in titles.indices) selected else 0)
    }

    fun setItemClickCallback(callback: (Int) -> Unit) {
        itemClickCallback = callback
    }

    fun setSelectedTab(position: Int) {
        // An out-of-range position is still stored and returned, but no tab is marked.
        selected = position
        for (i in 0 until childCount) {
            val tab = getChildAt(i) as TextView
            tab.isSelected = i == position
            tab.setTypeface(null, if (i == position) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    fun getSelectedTab(): Int = selected
}
