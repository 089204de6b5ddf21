package com.melritec.market.mvp.ui.utils

import com.melritec.common.quoteCenter.QuoteUtils

/** Trading sessions of a counter's market. */
object TradeSessionUtils {
    /** US counters (or quotes of a US sub-market) trade before the open. */
    fun supportPreMarket(counterId: String?, subMarket: String?): Boolean {
        if (!counterId.isNullOrEmpty() && QuoteUtils.getMarket(counterId) == "US") return true
        return !subMarket.isNullOrEmpty() && subMarket.uppercase().startsWith("US")
    }
}
