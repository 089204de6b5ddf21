package com.melritec.common.quoteCenter

import lb.push.quote.gateway.QuoteMarketTimeOuterClass.QuoteMarketTime.SubMarketTime
import lb.quote.gateway.MarketTimeOuterClass.MarketTime

/**
 * Told by [QuoteDataCenter] of each market-time update: a sub-market's time from the quote push,
 * or a whole market's time.
 */
interface MarketTimeListener {
    fun onSubMarketTimeUpdate(subMarket: String?, timeValue: SubMarketTime?)

    fun onMarketTimeUpdate(marketTime: MarketTime?)
}
