package com.melritec.mdtrade.quote.single;

import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.QuoteDataCenter;

import lb.push.quote.gateway.QuoteOptionPriceOuterClass;

/**
 * The quote of one option: like a stock's, plus the option-price pushes of the quote centre for
 * this contract (onOptionPrice); a detail update is handed over as the option's price too.
 */
public class OptionQuoteSession extends StockQuoteSession {
    private final app.quote.detail.QuoteListener pricePushes = new app.quote.detail.QuoteListener() {
        @Override
        public void onOptionPrice(QuoteOptionPriceOuterClass.QuoteOptionPrice optionPrice) {
            if (listener != null && optionPrice != null && counterId != null && counterId.equals(optionPrice.getCounterId())) {
                listener.onOptionPrice(optionPrice);
            }
        }
    };

    public OptionQuoteSession(String counterId, QuoteListener listener) {
        super(counterId, listener);
    }

    @Override
    public void subscribe() {
        QuoteDataCenter.getInstance().addQuoteListener(pricePushes);
        super.subscribe();
    }

    @Override
    public void unsubscribe() {
        QuoteDataCenter.getInstance().removeQuoteListener(pricePushes);
        super.unsubscribe();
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
