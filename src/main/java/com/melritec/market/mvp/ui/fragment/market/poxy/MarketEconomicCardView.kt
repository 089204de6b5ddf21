package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.market.R
import com.melritec.market.mvp.model.entity.MarketEconomicEntity

/**
 * The economic calendar card: the day's date, then at most [maxSize] releases (time, country and
 * title with its importance in stars, then actual / forecast / previous).
 */
class MarketEconomicCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var economicData: MarketEconomicEntity? = null
    private var maxSize = 0

    init {
        orientation = VERTICAL
    }

    fun setEconomicData(data: MarketEconomicEntity?) {
        economicData = data
    }

    /** How many releases the card shows; 0 or less shows them all. */
    fun setMaxSize(size: Int) {
        maxSize = size
    }

    fun afterPropsSet() {
        removeAllViews()
        val data = economicData ?: return
        val date = TextView(context)
        date.text = data.date
        date.setTextColor(ContextCompat.getColor(context, R.color.text_color_3))
        addView(date)
        val events = data.events.orEmpty()
        events.take(if (maxSize > 0) maxSize else events.size).forEach { event ->
            addView(rowOf(context, "${event.time} ${event.country} ${event.title} " + "★".repeat(event.star.coerceIn(0, 3)),
                event.actual, event.forecast, event.previous))
        }
    }
}
