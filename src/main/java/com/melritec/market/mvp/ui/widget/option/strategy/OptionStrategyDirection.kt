package com.melritec.market.mvp.ui.widget.option.strategy

/** Whether the strategy is opened by buying it or by selling it. */
enum class OptionStrategyDirection {
    BUY,
    SELL;

    /** The other direction. */
    fun reversed(): OptionStrategyDirection = if (this == BUY) SELL else BUY
}
