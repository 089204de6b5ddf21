package com.melritec.market.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.market.mvvm.entity.StockIndexData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.quote.detail.QuoteListener;
import lb.push.quote.gateway.OSLQuoteDetail;

/**
 * The landscape chart's trade panels per counter: the tick-by-tick trades (from the quote pushes
 * while the counter is bound: each push whose day volume grew is one trade of the added volume at
 * its last price), the quote header (stockIndexDataMap), the previous close and whether the counter
 * is trading (screenStateMap). bindWs subscribes the counter's quotes, unbindWs leaves them.
 */
public class TransactionViewModel extends ViewModel {
    /** At most this many trades are kept per counter, the newest first. */
    public static final int MAX_TICKS = 200;

    public final Map<String, MutableLiveData<Boolean>> screenStateMap = new ConcurrentHashMap<>();
    public final Map<String, MutableLiveData<StockIndexData>> stockIndexDataMap = new ConcurrentHashMap<>();
    public final Map<String, MutableLiveData<String>> preCloseMap = new ConcurrentHashMap<>();
    private final Map<String, MutableLiveData<List<Tick>>> tickMap = new ConcurrentHashMap<>();
    private final Map<String, Long> lastVolume = new ConcurrentHashMap<>();
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    private final Map<String, QuoteListener> listeners = new ConcurrentHashMap<>();

    /** One trade: time (unix s), price, volume and its direction (1 up-tick, -1 down-tick, 0 level). */
    public static class Tick {
        public final long timestamp;
        public final String price;
        public final long volume;
        public final int direction;

        public Tick(long timestamp, String price, long volume, int direction) {
            this.timestamp = timestamp;
            this.price = price;
            this.volume = volume;
            this.direction = direction;
        }
    }

    /** The counter's trades, newest first. */
    public MutableLiveData<List<Tick>> getTicks(String counterId) {
        return tickMap.computeIfAbsent(counterId, k -> new MutableLiveData<>(new ArrayList<>()));
    }

    /**
     * Subscribes the counter's quotes for the trade session: from now on each push adds its trade.
     * count is how many trades the panel asks for (-2: all kept); a second bind of the same counter
     * only changes the session.
     */
    public void bindWs(String counterId, int tradeSession, int count, boolean history, String subMarket) {
        if (counterId == null) {
            return;
        }
        sessions.put(counterId, tradeSession);
        stockIndexDataMap.computeIfAbsent(counterId, k -> new MutableLiveData<>(new StockIndexData()));
        preCloseMap.computeIfAbsent(counterId, k -> new MutableLiveData<>(""));
        getTicks(counterId);
        if (listeners.containsKey(counterId)) {
            return;
        }
        QuoteListener listener = new QuoteListener() {
            @Override
            public void onQuoteDetail(OSLQuoteDetail.QuoteDetail data) {
                if (data != null && counterId.equals(data.getCounterId())) {
                    addTick(counterId, data);
                }
            }
        };
        listeners.put(counterId, listener);
        QuoteDataCenter.getInstance().addQuoteListener(listener);
        QuoteDataCenter.getInstance().subscribeQuotes(Collections.singletonList(counterId));
    }

    public void unbindWs(String counterId) {
        if (counterId == null) {
            return;
        }
        QuoteListener listener = listeners.remove(counterId);
        if (listener != null) {
            QuoteDataCenter.getInstance().removeQuoteListener(listener);
            QuoteDataCenter.getInstance().unsubscribeQuotes(Collections.singletonList(counterId));
            lastVolume.remove(counterId);
        }
    }

    public boolean isBound(String counterId) {
        return counterId != null && listeners.containsKey(counterId);
    }

    /** The market was cleared: the counter's trades start again. */
    public void clearTickData(String counterId) {
        lastVolume.remove(counterId);
        getTicks(counterId).setValue(new ArrayList<>());
    }

    private void addTick(String counterId, OSLQuoteDetail.QuoteDetail data) {
        Long before = lastVolume.put(counterId, data.getAmount());
        long volume = before == null ? 0 : data.getAmount() - before;
        if (volume <= 0) {
            return;
        }
        List<Tick> ticks = new ArrayList<>(getTicks(counterId).getValue() == null ? new ArrayList<>() : getTicks(counterId).getValue());
        double price = QuoteUtils.parsePrice(data.getLastDone());
        double previous = ticks.isEmpty() ? price : QuoteUtils.parsePrice(ticks.get(0).price);
        ticks.add(0, new Tick(data.getTimestamp(), data.getLastDone(), volume, Double.compare(price, previous)));
        while (ticks.size() > MAX_TICKS) {
            ticks.remove(ticks.size() - 1);
        }
        getTicks(counterId).setValue(ticks);
    }

    @Override
    protected void onCleared() {
        for (String counterId : new ArrayList<>(listeners.keySet())) {
            unbindWs(counterId);
        }
    }
}
