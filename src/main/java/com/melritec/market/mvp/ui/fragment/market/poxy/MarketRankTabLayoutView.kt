/*
 * Draws a row of equal-width text tabs from a list of names and highlights the current index in
 * the brand colour. The three setters only store their values, and nothing is drawn until
 * afterPropsSet rebuilds every child, so it must run after them.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.market.R

/**
 * The tabs of the ranking groups in a row, the current one in the brand colour; a tap on another tab
 * tells [setOnTabSelected]'s callback its index.
 */
class MarketRankTabLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var tabs: List<String> = emptyList()
    private var currentIndex = 0
    private var onTabSelected: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun setTabs(tabs: List<String>) {
        this.tabs = tabs
    }

    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    fun setOnTabSelected(callback: ((Int) -> Unit)?) {
        onTabSelected = callback
    }

    fun afterPropsSet() {
        removeAllViews()
        tabs.forEachIndexed { i, name ->
            val tab = TextView(context)
            tab.text = name
            tab.setTextColor(ContextCompat.getColor(context, if (i == currentIndex) R.color.common_color_new_brand else R.color.text_color_2))
            // Tapping the tab that is already current does nothing.
            tab.setOnClickListener { if (i != currentIndex) onTabSelected?.invoke(i) }
            // A width of 0 with weight 1 gives each tab an equal share, e.g. three tabs across
            // 300px get 100px each.
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
