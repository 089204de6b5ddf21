/*
 * Draws one option card from expireOptionItem only when afterPropsSet() runs: it clears the card,
 * adds rows for the name, price and change, and volume, and sets the tap handler. Setting the item
 * alone changes nothing on screen.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.common.kotlin.extends_.toSafeDouble
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.router.RouteTable
import com.melritec.market.R
import com.melritec.market.mvp.ui.fragment.market.entity.ExpireOptionItem

/** A card of an active option expiring today: its name, price, change and volume; a tap opens its detail page. */
class MarketActiveExpiringDayOptionsChildView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var expireOptionItem: ExpireOptionItem? = null

    init {
        orientation = VERTICAL
    }

    fun afterPropsSet() {
        // Clearing first stops a rebound card from stacking old rows, and a null item then leaves
        // the card blank.
        removeAllViews()
        val item = expireOptionItem ?: return
        addView(TextView(context).apply { text = item.name })
        // The sign of the change picks the plus sign and the colour: 1.5 gives "+" and the up
        // colour, while 0 gives no sign and the flat colour.
        val value = item.chg.toSafeDouble()
        addView(TextView(context).apply {
            text = (item.last_done ?: "--") + "  " + (if (value > 0) "+" else "") + QuoteUtils.formatPercent(value)
            setTextColor(context.getColor(if (value > 0) R.color.market_lite_up else if (value < 0) R.color.market_lite_down else R.color.market_lite_flat))
        })
        addView(TextView(context).apply { text = item.volume })
        // The id is read once here, so a tap opens the id of the item drawn now. A null or empty
        // id makes taps do nothing.
        val counterId = item.counter_id
        setOnClickListener {
            if (!counterId.isNullOrEmpty()) RouteTable.router.stockDetail(0, arrayListOf(counterId)).navigate()
        }
    }
}
