package com.melritec.mdtrade.quote.single;

import com.melritec.common.global.entity.StockDetail;

import lb.push.quote.gateway.QuoteOptionPriceOuterClass;

/**
 * The quote of one option: like a stock's, and each update is also handed over as the option's
 * price (onOptionPrice: counter, last done, session status) for the views that follow options.
 */
public class OptionQuoteSession extends StockQuoteSession {

    public OptionQuoteSession(String counterId, QuoteListener listener) {
        super(counterId, listener);
    }

    /** Fetches the detail and hands over the depth kept. */
    public void fetch() {
        fetchDetail();
        fetchDepth();
    }

    @Override
    public void onStockDetailUpdate(StockDetail detail) {
        super.onStockDetailUpdate(detail);
        if (listener == null) return;
        QuoteOptionPriceOuterClass.QuoteOptionPrice.Builder price = QuoteOptionPriceOuterClass.QuoteOptionPrice.newBuilder()
                .setCounterId(counterId)
                .setTradeStatus(detail.getTrade_status());
        if (detail.getLast_done() != null) price.setLastDone(detail.getLast_done());
        listener.onOptionPrice(price.build());
    }
}
