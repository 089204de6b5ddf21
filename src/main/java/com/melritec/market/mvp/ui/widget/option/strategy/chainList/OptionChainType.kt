package com.melritec.market.mvp.ui.widget.option.strategy.chainList

/** How the option chain is laid out: calls and puts side by side (T), or only calls or only puts. */
enum class OptionChainType {
    T_SHAPED,
    CALL_ONLY,
    PUT_ONLY;

    fun showsCalls(): Boolean = this != PUT_ONLY

    fun showsPuts(): Boolean = this != CALL_ONLY
}
