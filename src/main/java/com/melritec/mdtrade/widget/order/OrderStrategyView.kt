/*
 * Rebuilds its lines from an OptionStrategyLeg on each setData call: the combination's name, then
 * one line per leg with side, quantity and counter id.
 */
package com.melritec.mdtrade.widget.order

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.android.mdtrade.export.entity.OptionStrategyLeg
import com.melritec.common.global.constant.CommonConst
import com.melritec.trade.R

/** A strategy order's header: the strategy's name, then one line per leg (side, quantity, counter). */
class OrderStrategyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    fun setData(strategy: OptionStrategyLeg?) {
        removeAllViews()
        strategy ?: return
        // A null combination name gives an empty first line.
        addView(TextView(context).apply { text = strategy.combine_name })
        strategy.legs?.forEach { leg ->
            val side = context.getString(if (leg.action == CommonConst.ORDER_ACTION.SELL) R.string.trade_leg_sell else R.string.trade_leg_buy)
            // A missing quantity or counter id shows as empty text, and none of these lines
            // carries an id.
            addView(TextView(context).apply { text = context.getString(R.string.trade_leg_line, side, leg.quantity ?: "", leg.counter_id ?: "") })
        }
    }
}
