/*
 * Rebuilds, on afterPropsSet, a title line naming the market and, when an item is stored, a line
 * with its temperature and description. setItemData and setMarket only store values.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.market.R
import com.melritec.market.mvvm.entity.TemperatureMarketDataItem

/** The market temperature section: its title bar with the market, then the temperature and its word. */
class MarketTemperatureAndTitleBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var itemData: TemperatureMarketDataItem? = null
    private var market: String? = null

    init {
        orientation = VERTICAL
    }

    fun setItemData(item: TemperatureMarketDataItem?) {
        itemData = item
    }

    fun setMarket(market: String?) {
        this.market = market
    }

    fun afterPropsSet() {
        removeAllViews()
        addView(TextView(context).apply {
            // A null market is formatted into the title as an empty string.
            text = context.getString(R.string.market_temperature_title, market ?: "")
            setTextColor(ContextCompat.getColor(context, R.color.text_color_1))
        })
        // Without an item, only the title is shown.
        val item = itemData ?: return
        // e.g. temperature 35 with a null description reads "35° ".
        addView(TextView(context).apply { text = "${item.temperature}° ${item.description ?: ""}" })
    }
}
