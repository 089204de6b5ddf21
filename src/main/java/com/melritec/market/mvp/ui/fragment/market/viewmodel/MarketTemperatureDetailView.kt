/*
 * afterPropsSet rebuilds the children from itemData: a line with the temperature and description,
 * the gauge, and a line of scores. With no item the view is left empty.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.melritec.market.R
import com.melritec.market.mvvm.entity.TemperatureMarketDataItem

/** The market temperature in detail: the temperature as a gauge and its word, then the valuation and sentiment scores. */
class MarketTemperatureDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var itemData: TemperatureMarketDataItem? = null
    /**
     * Created once and reused; removeAllViews detaches it, so adding it again works.
     */
    val gauge = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }

    init {
        orientation = VERTICAL
    }

    fun afterPropsSet() {
        removeAllViews()
        val item = itemData ?: return
        addView(TextView(context).apply { text = "${item.temperature}° ${item.description ?: ""}" })
        // The gauge runs from 0 to 100, so 130 shows full and -5 shows empty.
        gauge.progress = item.temperature.coerceIn(0, 100)
        addView(gauge)
        addView(TextView(context).apply { text = context.getString(R.string.market_temperature_scores, item.valuation, item.sentiment) })
    }
}
