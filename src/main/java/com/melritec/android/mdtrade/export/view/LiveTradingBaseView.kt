package com.melritec.android.mdtrade.export.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base of the live-trading strips a page shows over its quote (MdTradeService.createLiveTradingView;
 * the market part's extended-hours bar extends it).
 */
abstract class LiveTradingBaseView(context: Context?, attrs: AttributeSet?) : FrameLayout(context!!, attrs) {

    /** The page's counter and quote the strip shows, and the live-trading panel's state. */
    interface QuoteProvider {
        val counterId: String?

        fun quoteDetail(): com.melritec.common.global.entity.StockDetail?

        fun liveTradingState(): LiveTradingState
    }

    /** Whether the page's live-trading panel is open. */
    fun interface LiveTradingState {
        fun isExpanded(): Boolean
    }

    /** What the strip asks of its page: open/close the live-trading panel; it is told when the strip shows or hides. */
    interface Host {
        fun setExpanded(expanded: Boolean)

        fun onBarVisibilityChanged(visibility: Int)
    }

    /** The page's quote; none (no counter, no quote, panel closed) until the page sets it. */
    var quoteProvider: QuoteProvider = object : QuoteProvider {
        override val counterId: String? = null
        override fun quoteDetail(): com.melritec.common.global.entity.StockDetail? = null
        override fun liveTradingState(): LiveTradingState = LiveTradingState { false }
    }

    /** The page's handler of the strip's requests; null until the page sets it. */
    var socialApi: Host? = null

    /** A new quote of the page was requested and arrived. */
    open fun onQuoteRefresh() {
    }

    /** The page's quote was pushed. */
    open fun onQuoteChanged() {
    }

    /** A market's time or status changed. */
    open fun onMarketTimeChanged(data: lb.quote.gateway.MarketTimeOuterClass.MarketTime?) {
    }

    /** The app's skin changed: the strip redraws what it draws itself. */
    open fun applySkin() {
    }
}
