/*
 * Rebuilds a vertical list of text lines from an OptionStrategyLeg on each setData call: first the
 * combination's name, then one formatted line per leg. The name line carries one fixed id, and
 * every leg line shares a second id.
 */
package com.melritec.mdtrade.widget.order

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.android.mdtrade.export.entity.OptionStrategyLeg
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.trade.R

/**
 * The header of an option strategy order: the strategy's name, then one line per leg (side,
 * quantity and contract).
 */
class OptionLegTopInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setData(leg: OptionStrategyLeg?) {
        // Old lines are cleared first, so a null leg leaves the view empty.
        removeAllViews()
        leg ?: return
        addLine(leg.combine_name ?: "", R.id.tv_option_leg_name)
        leg.legs?.forEach { order ->
            val side = context.getString(if (order.action == CommonConst.ORDER_ACTION.BUY) R.string.market_buy_in else R.string.market_sale_out)
            // A missing quantity shows as empty text; the contract's name comes from QuoteUtils,
            // using the counter id and name.
            addLine(context.getString(R.string.trade_option_leg_line, side, order.quantity ?: "",
                QuoteUtils.getStockName(order.counter_id, order.name)), R.id.tv_option_leg_line)
        }
    }

    private fun addLine(text: String, id: Int) {
        val line = TextView(context)
        line.id = id
        line.text = text
        addView(line, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
