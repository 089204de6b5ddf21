/*
 * Fills an index card from two optional quote sources. It takes each of name, last value and
 * previous close from stockIndexData when that field is non-null, and otherwise from stock, so one
 * card can mix both sources. afterPropsSet must run after the properties are set, because nothing
 * reads them earlier. It derives the percentage change, colours it and then sizes the card.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.common.global.entity.Stock
import com.melritec.common.global.entity.StockIndex
import com.melritec.market.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * An index card of the market home: name, last value and change. The quote comes from stockIndexData, or
 * from stock when no index data is set. itemWidth and marginStart size the card inside its carousel.
 */
class MarketIndexItemPoxy @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var stock: Stock? = null
    var stockIndexData: StockIndex? = null
    var index: Int = 0
    var itemWidth: Int = 0
    var marginStart: Int = 0
    var itemClick: View.OnClickListener? = null
        set(value) {
            field = value
            setOnClickListener(value)
        }

    fun afterPropsSet() {
        val name = stockIndexData?.name ?: stock?.name
        val last = stockIndexData?.last_done ?: stock?.last_done
        val prev = stockIndexData?.prev_close ?: stock?.prev_close
        requireViewById<TextView>(R.id.tv_index_name).text = name ?: "--"
        requireViewById<TextView>(R.id.tv_index_price).text = last ?: "--"
        val change = requireViewById<TextView>(R.id.tv_index_change)
        // The rate is null when either value is missing or empty or the previous close is zero, so
        // there is no division by zero. Example: last 3050 and previous 3000 give 50 × 100 / 3000
        // = 1.666…, rounded half-up to 1.67.
        val rate = if (last.isNullOrEmpty() || prev.isNullOrEmpty() || BigDecimal(prev).signum() == 0) null
        else BigDecimal(last).subtract(BigDecimal(prev)).multiply(BigDecimal(100)).divide(BigDecimal(prev), 2, RoundingMode.HALF_UP)
        // Only positive rates get a plus sign, and negatives keep their own minus, giving +1.67%,
        // -0.50% or 0.00%.
        change.text = rate?.let { String.format(Locale.US, "%s%s%%", if (it.signum() > 0) "+" else "", it.toPlainString()) } ?: "--"
        val color = when {
            rate == null || rate.signum() == 0 -> R.color.market_lite_flat
            rate.signum() > 0 -> R.color.market_lite_up
            else -> R.color.market_lite_down
        }
        change.setTextColor(ContextCompat.getColor(context, color))
        // The width changes only when itemWidth is positive, but marginStart is always written, so
        // 0 clears an earlier margin.
        val params = (layoutParams as? ViewGroup.MarginLayoutParams)
            ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (itemWidth > 0) params.width = itemWidth
        params.marginStart = marginStart
        layoutParams = params
    }
}
