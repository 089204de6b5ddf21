/*
 * Builds one row of three weighted text cells from the stored item and tab: the name, the last
 * price above the signed percent change coloured by its direction, and the item's value under the
 * tab's key. setItemData and setTab only store values. afterPropsSet clears the row and rebuilds
 * it. It also sets the tap handler that routes to the detail page by the item's counter id.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.common.kotlin.extends_.toSafeDouble
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.router.RouteTable
import com.melritec.market.R
import com.melritec.market.mvp.ui.fragment.market.entity.MarketOptionsListDetailItem
import com.melritec.market.mvp.ui.fragment.market.entity.MarketOptionsListIndexItem

/**
 * One option of an options list: its name, its price over its change, and its value for the list's
 * tab. A tap opens the option's detail page.
 */
class MarketOptionsListPageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var itemData: MarketOptionsListDetailItem? = null
    private var tab: MarketOptionsListIndexItem? = null

    init {
        orientation = HORIZONTAL
        // Converts 8 dp to pixels: with density 2.0 that is 16, so the row gets 16 px top and
        // bottom and 32 px left and right.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding * 2, padding, padding * 2, padding)
    }

    fun setItemData(item: MarketOptionsListDetailItem?) {
        itemData = item
    }

    fun setTab(tab: MarketOptionsListIndexItem?) {
        this.tab = tab
    }

    fun afterPropsSet() {
        removeAllViews()
        // With no item the row is left without cells.
        val item = itemData ?: return
        val value = chgValue(item.chg)
        cell(item.name, R.color.text_color_1, 2f)
        // Price and change share one cell on two lines, and a missing price shows "--".
        cell((item.last_done ?: "--") + "\n" + value, changeColor(item.chg), 1f)
        // The tab's key picks this item's value; a missing tab, key, map or entry all show "--".
        cell(tab?.key?.let { item.values?.get(it) } ?: "--", R.color.text_color_2, 1f)
        // The id is read once here, so a tap uses the id of the item bound at this call.
        val counterId = item.counter_id
        setOnClickListener {
            // A null or empty id makes the tap do nothing.
            if (!counterId.isNullOrEmpty()) RouteTable.router.stockDetail(0, arrayListOf(counterId)).navigate()
        }
    }

    private fun chgValue(chg: String?): String {
        // A null or empty change shows "--" instead of a number.
        if (chg.isNullOrEmpty()) return "--"
        val value = chg.toSafeDouble()
        // e.g. "2.5" gives "+" followed by formatPercent(2.5); zero and negative values get no
        // added "+".
        return (if (value > 0) "+" else "") + QuoteUtils.formatPercent(value)
    }

    private fun changeColor(chg: String?): Int {
        val value = chg.toSafeDouble()
        // The sign picks the colour: above zero is up, below zero is down, and exactly zero is
        // flat.
        return if (value > 0) R.color.market_lite_up else if (value < 0) R.color.market_lite_down else R.color.market_lite_flat
    }

    private fun cell(text: String?, color: Int, weight: Float) {
        val cell = TextView(context)
        cell.text = text ?: "--"
        cell.setTextColor(ContextCompat.getColor(context, color))
        // Alignment follows the number of cells already added, so the first cell aligns to the
        // start and the rest to the end; callers must keep the name cell first.
        cell.gravity = if (childCount == 0) android.view.Gravity.START else android.view.Gravity.END
        addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, weight))
    }
}
