package com.melritec.android.mdtrade.export.inter

import lb.quote.gateway.MarketTimeOuterClass

/**
 * The quote events a live-trading strip of the stock page reacts to: the page's quote was
 * refreshed (a new request) or changed (a push), or a market's time/status changed. All optional.
 */
interface QuoteEventListener {
    fun onQuoteRefresh() {}

    fun onQuoteChanged() {}

    fun onMarketTimeChanged(data: MarketTimeOuterClass.MarketTime?) {}
}
