package com.melritec.market.mvp.ui.widget.option.strategy

import com.melritec.market.R

/**
 * The option strategies the strategy panel offers: each with its name, a one-line explanation and
 * its payoff icon in the red-up colours (iconRes[0]) and the green-up colours (iconRes[1]).
 * Only the enabled ones are listed.
 */
enum class OptionStrategyType(val nameRes: Int, val contentRes: Int, val iconRes: IntArray, val enable: Boolean = true) {
    LONG_CALL(R.string.option_strategy_long_call, R.string.option_strategy_long_call_desc,
        intArrayOf(R.drawable.option_strategy_up_red, R.drawable.option_strategy_up_green)),
    LONG_PUT(R.string.option_strategy_long_put, R.string.option_strategy_long_put_desc,
        intArrayOf(R.drawable.option_strategy_down_red, R.drawable.option_strategy_down_green)),
    BULL_CALL_SPREAD(R.string.option_strategy_bull_call_spread, R.string.option_strategy_bull_call_spread_desc,
        intArrayOf(R.drawable.option_strategy_up_red, R.drawable.option_strategy_up_green)),
    BEAR_PUT_SPREAD(R.string.option_strategy_bear_put_spread, R.string.option_strategy_bear_put_spread_desc,
        intArrayOf(R.drawable.option_strategy_down_red, R.drawable.option_strategy_down_green)),
    LONG_STRADDLE(R.string.option_strategy_long_straddle, R.string.option_strategy_long_straddle_desc,
        intArrayOf(R.drawable.option_strategy_flat_red, R.drawable.option_strategy_flat_green)),
}
