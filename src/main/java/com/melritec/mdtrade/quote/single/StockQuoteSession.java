/*
 * Keeps one counter's latest stock detail from the quote centre and passes it to a QuoteListener.
 * The constructor seeds the detail from the centre's cache. Pushes after subscribe and answers to
 * fetchDetail both go through onStockDetailUpdate, which replaces the kept detail before notifying
 * the listener. Every reading comes from the kept detail, giving null, 0, false or an empty list
 * while none is kept. release unsubscribes and clears the listener; a later update is still kept
 * but reaches no one.
 */
package com.melritec.mdtrade.quote.single;

import android.content.Context;
import android.text.TextUtils;

import com.melritec.common.global.entity.StockBidAskDepths;
import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.quoteCenter.subcribe.SubscribeCallback;

import java.util.Collections;
import java.util.List;

import app.AppContext;
import callback.DataCallback;

/**
 * The quote of one counter from the quote centre: the pushed stock detail while subscribed, the
 * gateway's detail when fetched; each update is kept and handed to the listener's onStockDetail.
 */
public class StockQuoteSession implements QuoteSource, SubscribeCallback {
    protected final String counterId;
    protected QuoteListener listener;
    protected StockDetail detail;

    public StockQuoteSession(String counterId, QuoteListener listener) {
        this.counterId = counterId;
        this.listener = listener;
        // Seeds the readings from the centre's cache so a view can show values before the first
        // push or fetch. The cached detail may be null.
        this.detail = QuoteDataCenter.getInstance().getCachedDetail(counterId);
    }

    @Override
    public void subscribe() {
        QuoteDataCenter.getInstance().subscribeStockDetail(counterId, null, this);
    }

    @Override
    public void unsubscribe() {
        // An empty counter id is not passed to the centre.
        if (TextUtils.isEmpty(counterId)) return;
        QuoteDataCenter.getInstance().unsubscribeStockDetail(counterId, this);
    }

    @Override
    public void fetchDetail() {
        QuoteDataCenter.getInstance().requestStockDetail(counterId, new DataCallback<StockDetail>() {
            @Override
            public void onSuccess(StockDetail data) {
                // Routed through the push handler, so a fetched detail is stored and delivered
                // exactly like a pushed one. A null answer leaves the kept detail as it is.
                if (data != null) onStockDetailUpdate(data);
            }

            @Override
            public void onError(int code, String message) {
                // the last detail kept stays shown
            }
        });
    }

    /** The depths come with the detail; what is kept is handed over again. */
    @Override
    public void fetchDepth() {
        // No request is made: the kept detail is sent again. Nothing happens before the first
        // detail arrives or after release.
        if (detail != null && listener != null) listener.onStockDetail(detail);
    }

    @Override
    public void release() {
        // Unsubscribes first, then clears the listener, which also makes getSubscriberContext
        // return null.
        unsubscribe();
        listener = null;
    }

    // ---- SubscribeCallback ----

    /** The listening view's screen (a finished one gets no more pushes); released: none. */
    @Override
    public Context getSubscriberContext() {
        if (listener == null) return null;
        // A listener that is a View gives its own context; any other listener gets the application
        // context.
        return listener instanceof android.view.View ? ((android.view.View) listener).getContext() : AppContext.getContext();
    }

    @Override
    public void onStockDetailUpdate(StockDetail detail) {
        // Stored even when no listener is set, so the readings stay current.
        this.detail = detail;
        if (listener != null) listener.onStockDetail(detail);
    }

    @Override
    public void onError(String failMessage, int failCode) {
        // a refused subscription keeps the last detail
    }

    // ---- readings ----

    @Override
    public int getTradeStatus() {
        // Reads 0 until a detail is kept.
        return detail == null ? 0 : detail.getTrade_status();
    }

    @Override
    public String getLastDone() {
        return detail == null ? null : detail.getLast_done();
    }

    @Override
    public String getPreClose() {
        return detail == null ? null : detail.getPrev_close();
    }

    @Override
    public String getPretradeClose() {
        return detail == null ? null : detail.getPretrade_close();
    }

    @Override
    public String getClosePrice() {
        // The last done price is returned as the close; no separate close field is read.
        return getLastDone();
    }

    @Override
    public String getMarketPrice() {
        return detail == null ? null : detail.getMarket_price();
    }

    @Override
    public boolean isLatency() {
        return detail != null && detail.isLatency();
    }

    @Override
    public List<StockBidAskDepths> getBids() {
        // Never null: a missing detail or a missing depth list both give an empty list. getAsks
        // follows the same rule.
        return detail == null || detail.getBid_depths() == null ? Collections.emptyList() : detail.getBid_depths();
    }

    @Override
    public List<StockBidAskDepths> getAsks() {
        return detail == null || detail.getAsk_depths() == null ? Collections.emptyList() : detail.getAsk_depths();
    }
}
