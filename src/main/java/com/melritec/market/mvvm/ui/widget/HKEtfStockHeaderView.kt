/*
 * Shows the holdings as equal-width columns in one row. Each column is a three-row text cell
 * coloured by the sign of the change. The model sets the list and the callback as plain
 * properties, and afterPropsSet throws away the old cells and builds new ones from them.
 */
package com.melritec.market.mvvm.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.common.kotlin.extends_.toSafeDouble
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.market.R
import com.melritec.market.mvvm.entity.EtfStockHeader

/** The top holdings of an HK ETF side by side: name, weight and change each; a tap tells which holding. */
class HKEtfStockHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var stockHeaders: List<EtfStockHeader>? = null
    var onStockHeaderClickListener: ((EtfStockHeader) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun afterPropsSet() {
        removeAllViews()
        // A null list leaves the row empty.
        stockHeaders.orEmpty().forEach { holding ->
            val value = holding.chg.toSafeDouble()
            val cell = TextView(context)
            cell.gravity = Gravity.CENTER
            // A missing name shows as nothing and a missing weight as "--". Only a positive change
            // gets a leading "+", and a zero change takes the flat colour.
            cell.text = "${holding.name ?: ""}\n${holding.weight ?: "--"}\n" + (if (value > 0) "+" else "") + QuoteUtils.formatPercent(value)
            cell.setTextColor(ContextCompat.getColor(context,
                if (value > 0) R.color.market_lite_up else if (value < 0) R.color.market_lite_down else R.color.market_lite_flat))
            cell.setOnClickListener { onStockHeaderClickListener?.invoke(holding) }
            // Width 0 with weight 1 shares the row equally, so three holdings each get a third.
            addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
