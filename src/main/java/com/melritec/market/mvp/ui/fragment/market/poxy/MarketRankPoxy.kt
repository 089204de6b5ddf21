/*
 * Builds the ranking groups' tab row from a list of first-level tags. setRankIndicator and
 * setCurrentIndex each store their value and redraw every tab at once, so they may be called in
 * either order. The tabs go into a child container with id rank_poxy_tabs, which must already be
 * inside this view when either setter runs. A tap passes the tab's index to whichever Callback is
 * set at that moment.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.market.R
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankFirstTag

/**
 * The rankings' tab row on the market home: one tab per ranking group (first-level tag), the current one
 * highlighted; a tap tells the callback which group was chosen.
 */
class MarketRankPoxy @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Told which ranking group was chosen. */
    fun interface Callback {
        fun onRankTagSelected(index: Int)
    }

    private var rankIndicator: List<MarketRankFirstTag> = emptyList()
    private var currentIndex = 0
    private var mChildListener: Callback? = null

    fun setRankIndicator(tags: List<MarketRankFirstTag>?) {
        rankIndicator = tags.orEmpty()
        render()
    }

    fun setCurrentIndex(index: Int) {
        currentIndex = index
        render()
    }

    fun setMChildListener(listener: Callback?) {
        mChildListener = listener
    }

    /**
     * Clears and rebuilds all tabs. An empty list leaves the row empty, and an index outside the
     * list highlights no tab.
     */
    private fun render() {
        val tabs = requireViewById<LinearLayout>(R.id.rank_poxy_tabs)
        tabs.removeAllViews()
        // 12dp in px, e.g. 24 at density 2.0, which gives 24px sides and 12px top and bottom.
        val padding = (12 * resources.displayMetrics.density).toInt()
        rankIndicator.forEachIndexed { index, tag ->
            val tab = TextView(context)
            tab.text = tag.name
            tab.setPadding(padding, padding / 2, padding, padding / 2)
            tab.setTextColor(ContextCompat.getColor(context,
                if (index == currentIndex) R.color.common_color_new_brand else R.color.text_color_2))
            // The listener is read when the tab is tapped, so a listener set after render still
            // receives taps. Tapping the current tab reports its index too.
            tab.setOnClickListener { mChildListener?.onRankTagSelected(index) }
            tabs.addView(tab)
        }
    }
}
