/*
 * Keeps the listeners of each counter id and fans pushed quotes out to them through one shared
 * dispatcher registered with QuoteDataCenter. subscribe adds a listener and asks the data center
 * for that counter's quotes only the first time the counter appears. unsubscribeAll clears every
 * listener, detaches the dispatcher and unsubscribes all counters in one call. All state is static
 * and guarded by the map's lock.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.broker.view;

import com.melritec.common.quoteCenter.QuoteDataCenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.quote.detail.QuoteListener;
import lb.push.quote.gateway.OSLQuoteDetail;

/**
 * The quote subscriptions of counters shown beside a chart (its overlaid counters): each
 * subscribed counter's quote pushes go to its listeners only. unsubscribeAll ends them all.
 */
public final class BrokerQueueManager {
    /**
     * The LinkedHashMap keeps counters in first-subscribed order, and unsubscribeAll passes their
     * ids in that order.
     */
    private static final Map<String, List<QuoteListener>> LISTENERS = new LinkedHashMap<>();

    private static final QuoteListener DISPATCHER = new QuoteListener() {
        @Override
        public void onQuoteDetail(OSLQuoteDetail.QuoteDetail data) {
            List<QuoteListener> listeners;
            synchronized (LISTENERS) {
                List<QuoteListener> found = LISTENERS.get(data.getCounterId());
                // The list is copied under the lock and called outside it, so a listener that
                // subscribes during its callback neither blocks nor changes the list being
                // iterated.
                listeners = found == null ? null : new ArrayList<>(found);
            }
            if (listeners != null) {
                for (QuoteListener listener : listeners) {
                    listener.onQuoteDetail(data);
                }
            }
        }
    };

    private BrokerQueueManager() {
    }

    public static void subscribe(String counterId, QuoteListener listener) {
        boolean first;
        synchronized (LISTENERS) {
            // This is checked before computeIfAbsent: a second listener for the same counter finds
            // the key already present and sends no second subscribeQuotes.
            first = !LISTENERS.containsKey(counterId);
            List<QuoteListener> list = LISTENERS.computeIfAbsent(counterId, k -> new ArrayList<>());
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
        QuoteDataCenter.getInstance().addQuoteListener(DISPATCHER);
        if (first) {
            List<String> ids = new ArrayList<>();
            ids.add(counterId);
            QuoteDataCenter.getInstance().subscribeQuotes(ids);
        }
    }

    public static void unsubscribeAll() {
        List<String> ids;
        synchronized (LISTENERS) {
            ids = new ArrayList<>(LISTENERS.keySet());
            LISTENERS.clear();
        }
        QuoteDataCenter.getInstance().removeQuoteListener(DISPATCHER);
        if (!ids.isEmpty()) {
            QuoteDataCenter.getInstance().unsubscribeQuotes(ids);
        }
    }
}
