/*
 * Turns the tab titles into a row of TextViews, colouring the tab at currentIndex with the brand
 * colour and the others with text_color_2. setHotTab and setCurrentIndex each rebuild every tab,
 * so they can be called in any order. The listener is read only when a tab is tapped, so setting
 * it needs no rebuild.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.market.R

/** The industry section's tab header: one tab per hot industry group, the current one highlighted. */
class MarketIndustryHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Told which tab was tapped. */
    fun interface HeaderClickListener {
        fun onHeaderClick(index: Int)
    }

    private var hotTab: List<String> = emptyList()
    private var currentIndex = 0
    private var headerClickListener: HeaderClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setHotTab(tabs: ArrayList<String>?) {
        hotTab = tabs.orEmpty()
        render()
    }

    fun setCurrentIndex(index: Int) {
        currentIndex = index
        render()
    }

    fun setHeaderClickListener(listener: HeaderClickListener?) {
        headerClickListener = listener
    }

    private fun render() {
        removeAllViews()
        // This is 12 dp in pixels: at density 3 it is 36 px on the sides and 18 px above and
        // below.
        val padding = (12 * resources.displayMetrics.density).toInt()
        hotTab.forEachIndexed { index, title ->
            val tab = TextView(context)
            tab.text = title
            tab.setPadding(padding, padding / 2, padding, padding / 2)
            tab.setTextColor(ContextCompat.getColor(context,
                if (index == currentIndex) R.color.common_color_new_brand else R.color.text_color_2))
            tab.setOnClickListener { headerClickListener?.onHeaderClick(index) }
            addView(tab)
        }
    }
}
