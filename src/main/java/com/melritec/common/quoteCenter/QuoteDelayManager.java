package com.melritec.common.quoteCenter;

import com.melritec.common.global.entity.StockDetail;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Whether a counter's quotes reach this member delayed (no real-time permission for its market).
 * A detail from the server carries the answer (latency); without one, the markets the member's
 * quote permissions leave delayed decide.
 */
public final class QuoteDelayManager {
    private static final QuoteDelayManager INSTANCE = new QuoteDelayManager();
    private final Set<String> delayedMarkets = new HashSet<>();

    public static QuoteDelayManager getInstance() {
        return INSTANCE;
    }

    /** The markets ("US", "HK" …) whose quotes are delayed for the signed-in member. */
    public synchronized void setDelayedMarkets(Collection<String> markets) {
        delayedMarkets.clear();
        if (markets != null) {
            for (String m : markets) delayedMarkets.add(QuoteUtils.getMarket(m));
        }
    }

    public synchronized boolean isDelayed(String counterId, StockDetail detail) {
        if (detail != null) {
            return detail.isLatency();
        }
        return delayedMarkets.contains(QuoteUtils.getMarket(counterId));
    }
}
