package com.melritec.market.mvp.model.data;

import com.melritec.common.quoteCenter.QuoteUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The charts' cache of loaded minute and K-line data, by counter id and then by the chart's key
 * (period, day). A market's minute data is dropped when the market starts a new day; a counter's
 * data when its chart page goes.
 */
public final class KLineCacheCenter {
    private static final KLineCacheCenter INSTANCE = new KLineCacheCenter();

    /** counter id → (day key → minute data); day keys sort by date, today last. */
    private final Map<String, Map<String, Object>> minuteCache = new ConcurrentHashMap<>();
    /** counter id → (period key → K-line data). */
    private final Map<String, Map<String, Object>> klineCache = new ConcurrentHashMap<>();

    private KLineCacheCenter() {
    }

    public static KLineCacheCenter getInstance() {
        return INSTANCE;
    }

    public void putMinute(String counterId, String dayKey, Object data) {
        if (counterId == null || dayKey == null || data == null) {
            return;
        }
        minuteCache.computeIfAbsent(counterId, k -> new ConcurrentHashMap<>()).put(dayKey, data);
    }

    public Object getMinute(String counterId, String dayKey) {
        Map<String, Object> days = counterId == null ? null : minuteCache.get(counterId);
        return days == null || dayKey == null ? null : days.get(dayKey);
    }

    public void putKline(String counterId, String periodKey, Object data) {
        if (counterId == null || periodKey == null || data == null) {
            return;
        }
        klineCache.computeIfAbsent(counterId, k -> new ConcurrentHashMap<>()).put(periodKey, data);
    }

    public Object getKline(String counterId, String periodKey) {
        Map<String, Object> periods = counterId == null ? null : klineCache.get(counterId);
        return periods == null || periodKey == null ? null : periods.get(periodKey);
    }

    /** Drops the minute data of every counter of this market (the market's day has changed). */
    public void deleteMinuteCacheByMarket(String market) {
        if (market == null) {
            return;
        }
        Iterator<String> it = minuteCache.keySet().iterator();
        while (it.hasNext()) {
            if (market.equals(QuoteUtils.getMarket(it.next()))) {
                it.remove();
            }
        }
    }

    /** Keeps only the counter's latest day of minute data (the earlier days are dropped). */
    public void deleteMinuteCacheExceptBefore(String counterId) {
        Map<String, Object> days = counterId == null ? null : minuteCache.get(counterId);
        if (days == null || days.size() <= 1) {
            return;
        }
        String latest = null;
        for (String day : days.keySet()) {
            if (latest == null || day.compareTo(latest) > 0) {
                latest = day;
            }
        }
        days.keySet().retainAll(java.util.Collections.singleton(latest));
    }

    public void deleteAllKlineCacheByCounterId(String counterId) {
        if (counterId != null) {
            klineCache.remove(counterId);
        }
    }
}
