package com.melritec.mdtrade.quote.single;

import com.melritec.common.global.entity.StockBidAskDepths;

import java.util.List;

/**
 * One counter's live quote for a trade view: subscribed to the quote centre's pushes, fetched on
 * demand, and read back (prices, session status, first depth levels). Updates reach the view's
 * QuoteListener on the main thread.
 */
public interface QuoteSource {
    void subscribe();

    void unsubscribe();

    /** Asks the quote gateway for the counter's detail now. */
    void fetchDetail();

    /** Asks for the order book (delivered with the detail: its bid and ask depths). */
    void fetchDepth();

    /** Unsubscribes and drops the listener: no update reaches it any more. */
    void release();

    int getTradeStatus();

    String getLastDone();

    String getPreClose();

    /** The close of the last regular session (an extended price is compared with it). */
    String getPretradeClose();

    /** The day's close (the last done price once the market has closed). */
    String getClosePrice();

    /** The extended-session price (pre-market / after-hours). */
    String getMarketPrice();

    /** The quote is delayed (no real-time permission). */
    boolean isLatency();

    List<StockBidAskDepths> getBids();

    List<StockBidAskDepths> getAsks();
}
