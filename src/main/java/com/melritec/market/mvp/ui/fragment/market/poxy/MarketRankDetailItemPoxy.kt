package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.market.R
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankItemData
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankSecTag
import com.melritec.market.mvp.ui.fragment.market.widget.RankScrollerItem

/**
 * One stock of a ranking: its name, then its value for each of the ranking's indicators in a row that
 * scrolls sideways; the scroll is handed to [scrollerItemListener] so the other rows can follow.
 * Empty, it says there is no data.
 */
class MarketRankDetailItemPoxy @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var empty: Boolean = false
    var secTag: MarketRankSecTag? = null
    var itemData: MarketRankItemData? = null
    var scrollerItemListener: ((RankScrollerItem) -> Unit)? = null

    val values = LinearLayout(context)
    private val scroller = object : HorizontalScrollView(context) {
        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            super.onScrollChanged(l, t, oldl, oldt)
            scrollerItemListener?.invoke(RankScrollerItem(l))
        }
    }

    init {
        orientation = HORIZONTAL
        scroller.addView(values)
    }

    fun afterPropsSet() {
        removeAllViews()
        values.removeAllViews()
        val item = itemData
        if (empty || item == null) {
            addView(TextView(context).apply { setText(R.string.market_no_data) })
            return
        }
        addView(TextView(context).apply { text = item.name }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        secTag?.indicators.orEmpty().forEach { indicator ->
            val cell = TextView(context)
            cell.text = item.values?.get(indicator.key) ?: "--"
            cell.minWidth = (80 * resources.displayMetrics.density).toInt()
            values.addView(cell)
        }
        addView(scroller, LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f))
    }

    /** Follows another row's sideways scroll. */
    fun scrollTo(item: RankScrollerItem) {
        scroller.scrollTo(item.scrollX, 0)
    }
}
