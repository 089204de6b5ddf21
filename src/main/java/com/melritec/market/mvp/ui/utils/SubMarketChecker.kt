package com.melritec.market.mvp.ui.utils

import com.melritec.common.quoteCenter.QuoteUtils

/** Whether a quote's sub-market ("US", "US_OVERNIGHT" …) belongs to the counter's market. */
object SubMarketChecker {
    fun matchesSubMarket(counterId: String?, subMarket: String?): Boolean {
        if (counterId.isNullOrEmpty() || subMarket.isNullOrEmpty()) return false
        val market = QuoteUtils.getMarket(counterId)
        return market.isNotEmpty() && subMarket.uppercase().startsWith(market)
    }
}
