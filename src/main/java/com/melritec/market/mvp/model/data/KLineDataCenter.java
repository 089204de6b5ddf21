package com.melritec.market.mvp.model.data;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melritec.market.api.MarketApi;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import callback.ApiCallback;
import com.melritec.common.global.entity.OrderPointsOpenGL;
import com.melritec.market.mvp.ui.widget.stockDetail.utils.StockDetailUtils;
import com.ll.chart.drawing.entity.KlineMilestone;
import com.ll.chart.drawing.entity.KlineMilestoneWithTimestamp;
import com.melritec.market.mvvm.entity.KlineMilestoneInfo;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;

/**
 * Loads the charts' data from the server and hands it to the registered charts
 * (IKlineDataWatcher): K-line bars, five-day minute lines, the member's drawings. Answers are kept
 * by counter, period and adjust type, so earlier bars ("left more") continue from the earliest
 * bar loaded. minTimestamp/maxTimestamp span the bars loaded last (unix seconds), the range the
 * drawings are loaded for.
 */
public class KLineDataCenter {
    /** Bars asked for per page. */
    public static final int PAGE_SIZE = 200;

    private static final KLineDataCenter INSTANCE = new KLineDataCenter();

    public long minTimestamp;
    public long maxTimestamp;

    /** Five-day minute lines by "counterId_adjustType". */
    public final Map<String, String> sourceFiveDayCache = new ConcurrentHashMap<>();
    /** Overlaid counters' bars by "counterId_period_adjustType", earliest first. */
    public final Map<String, JSONArray> overlayKlineCache = new ConcurrentHashMap<>();
    /** Drawings by "counterId_period". */
    public final Map<String, String> drawShapeCache = new ConcurrentHashMap<>();

    private final List<IKlineDataWatcher> watchers = new CopyOnWriteArrayList<>();

    /** The answer of a drawing save or change. */
    public interface OperateDrawShapeCallback {
        void onSuccess();

        default void onFail() {
        }
    }

    public static KLineDataCenter getInstance() {
        return INSTANCE;
    }

    public void registerIKlineDataWatcher(IKlineDataWatcher watcher) {
        if (watcher != null && !watchers.contains(watcher)) {
            watchers.add(watcher);
        }
    }

    public void unregisterIKlineDataWatcher(IKlineDataWatcher watcher) {
        watchers.remove(watcher);
    }

    /** The latest page of the counter's bars of klineType; they set the range drawings load for. */
    public void getSourceKline(String counterId, int klineType, int restorationType, boolean landscape) {
        MarketApi.INSTANCE.getChartKline(counterId, klineType, restorationType, PAGE_SIZE, 0).enqueue(new Answer() {
            @Override
            public void onReqSuccess(String data) {
                noteRange(bars(data));
                String cacheKey = StockDetailUtils.getKlineCacheKey(counterId, klineType, restorationType, landscape);
                sourceKlineCache.put(cacheKey, data);
                klineExtraCache.put(cacheKey, extra(data));
                for (IKlineDataWatcher watcher : watchers) {
                    watcher.onSourceKlineInit(counterId, data, klineType, true);
                }
                for (IKlineDataWatcher watcher : watchers) {
                    watcher.onSourceKlineExtraInit(counterId, klineExtraCache.get(cacheKey));
                }
            }
        });
    }

    /** Five days of minutes of counterId. */
    public void getSourceFiveDayMinute(String counterId, int restorationType, boolean landscape) {
        MarketApi.INSTANCE.getChartFiveDayMinute(counterId, restorationType).enqueue(new Answer() {
            @Override
            public void onReqSuccess(String data) {
                sourceFiveDayCache.put(counterId + "_" + restorationType, data);
                for (IKlineDataWatcher watcher : watchers) {
                    watcher.onSourceFiveDayInit(counterId, data, true);
                }
            }
        });
    }

    /** The latest page of an overlaid counter's bars for the chart of counterId. */
    public void getOverlaySourceKline(String counterId, String overlayCounterId, int period, int restorationType, boolean landscape) {
        MarketApi.INSTANCE.getChartKline(overlayCounterId, period, restorationType, PAGE_SIZE, 0).enqueue(new Answer() {
            @Override
            public void onReqSuccess(String data) {
                JSONArray bars = bars(data);
                overlayKlineCache.put(key(overlayCounterId, period, restorationType), bars);
                for (IKlineDataWatcher watcher : watchers) {
                    watcher.onOverlaySourceKlineInit(overlayCounterId, data);
                }
            }
        });
    }

    /**
     * The page of the overlaid counter's bars before the earliest one loaded (the latest page when
     * none is); the watchers get all bars loaded so far, whether more are left, and the type.
     */
    public void getLeftMoreSourceOverlayKline(String counterId, int period, String overlayCounterId, int restorationType, int type, boolean landscape) {
        String key = key(overlayCounterId, period, restorationType);
        JSONArray loaded = overlayKlineCache.get(key);
        long end = loaded == null || loaded.isEmpty() ? 0 : loaded.getJSONObject(0).getLongValue("timestamp");
        MarketApi.INSTANCE.getChartKline(overlayCounterId, period, restorationType, PAGE_SIZE, end).enqueue(new Answer() {
            @Override
            public void onReqSuccess(String data) {
                JSONArray all = new JSONArray();
                all.addAll(bars(data));
                JSONArray before = overlayKlineCache.get(key);
                if (before != null) {
                    all.addAll(before);
                }
                overlayKlineCache.put(key, all);
                JSONObject answer = JSON.parseObject(data);
                boolean more = answer != null && answer.getBooleanValue("has_more");
                JSONObject merged = new JSONObject();
                merged.put("counter_id", overlayCounterId);
                merged.put("period", period);
                merged.put("klines", all);
                for (IKlineDataWatcher watcher : watchers) {
                    watcher.onSourceOverlayKlineLoadMoreInit(overlayCounterId, merged.toJSONString(), more, type);
                }
            }
        });
    }

    /** The member's drawings on the counter's chart of period between min and max (unix seconds). */
    public void getDrawShape(String counterId, int period, long min, long max) {
        MarketApi.INSTANCE.getChartDrawShapes(counterId, period, min, max).enqueue(new Answer() {
            @Override
            public void onReqSuccess(String data) {
                drawShapeCache.put(counterId + "_" + period, data);
                for (IKlineDataWatcher watcher : watchers) {
                    watcher.onSourceDrawShapeInit(counterId, period, data);
                }
            }
        });
    }

    public void saveDrawShape(JSONObject shape, OperateDrawShapeCallback callback) {
        MarketApi.INSTANCE.saveChartDrawShape(shape).enqueue(new DrawAnswer(callback));
    }

    public void updateDrawShapes(JSONObject shape, OperateDrawShapeCallback callback) {
        MarketApi.INSTANCE.updateChartDrawShape(shape).enqueue(new DrawAnswer(callback));
    }

    private void noteRange(JSONArray bars) {
        if (bars.isEmpty()) {
            return;
        }
        minTimestamp = bars.getJSONObject(0).getLongValue("timestamp");
        maxTimestamp = bars.getJSONObject(bars.size() - 1).getLongValue("timestamp");
    }

    private static String key(String counterId, int period, int restorationType) {
        return counterId + "_" + period + "_" + restorationType;
    }

    private static JSONArray bars(String data) {
        JSONObject answer = data == null ? null : JSON.parseObject(data);
        JSONArray bars = answer == null ? null : answer.getJSONArray("klines");
        return bars == null ? new JSONArray() : bars;
    }

    /** A chart data answer; a refused one leaves the charts as they are. */
    private abstract static class Answer implements ApiCallback<String> {
        @Override
        public void onReqFailed(int code, String message) {
        }
    }

    private static final class DrawAnswer implements ApiCallback<Object> {
        private final OperateDrawShapeCallback callback;

        DrawAnswer(OperateDrawShapeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReqSuccess(Object data) {
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onReqFailed(int code, String message) {
            if (callback != null) {
                callback.onFail();
            }
        }
    }

    // ---- the landscape chart's data: the day's minute line, bar caches, trade points, company actions, CYQ ----

    /** The day's minute lines by StockDetailUtils.getMinuteCacheKey (counter and trade session). */
    public final Map<String, String> sourceMinuteCache = new ConcurrentHashMap<>();
    /** The chart's counter's bars loaded so far by StockDetailUtils.getKlineCacheKey, as the answer's JSON text. */
    public final Map<String, String> sourceKlineCache = new ConcurrentHashMap<>();
    /** The K-line answers' extra fields (all but the bars) by the same key. */
    public final Map<String, String> klineExtraCache = new ConcurrentHashMap<>();
    /** Trade points by "counterId_klineType". */
    private final Map<String, OrderPointsOpenGL> orderPointsCache = new ConcurrentHashMap<>();
    /** Company actions by "counterId_klineType". */
    private final Map<String, KlineMilestoneInfo> milestoneCache = new ConcurrentHashMap<>();
    private volatile int currentTradeSession;

    /** The trade session the charts show (0 regular, 1 pre, 2 post, 3 overnight). */
    public void setCurrentTradeSession(int tradeSession) {
        currentTradeSession = tradeSession;
    }

    public int getCurrentTradeSession() {
        return currentTradeSession;
    }

    /** The day's minute line of the counter in the trade session; kept in sourceMinuteCache. */
    public void getSourceMinuteByTradeSession(String counterId, int tradeSession, boolean landscape) {
        MarketApi.INSTANCE.getChartMinute(counterId, tradeSession).enqueue(new Answer() {
            @Override
            public void onReqSuccess(String data) {
                sourceMinuteCache.put(StockDetailUtils.getMinuteCacheKey(counterId, tradeSession), data);
                for (IKlineDataWatcher watcher : watchers) {
                    watcher.onSourceMinuteInit(counterId, tradeSession, data, true);
                }
            }
        });
    }

    public void clearSourceMinuteCache() {
        sourceMinuteCache.clear();
    }

    /** The bars of the counter loaded so far (JSON text), or null. */
    public String getSourceKlineCache(String counterId, int klineType, int restorationType, boolean landscape) {
        return sourceKlineCache.get(StockDetailUtils.getKlineCacheKey(counterId, klineType, restorationType, landscape));
    }

    /** The extra fields of the counter's last K-line answer ("" before one came). */
    public String getSourceKlineExtra(String counterId, int klineType, int restorationType, boolean landscape) {
        String extra = klineExtraCache.get(StockDetailUtils.getKlineCacheKey(counterId, klineType, restorationType, landscape));
        return extra == null ? "" : extra;
    }

    /** The data the chart of this type shows: the day's minutes (0), five days (50) or the bars; "" when none loaded. */
    public String getSourceData(String counterId, int klineType, int restorationType, int tradeSession, boolean landscape) {
        String data;
        if (klineType == com.melritec.common.global.constant.CommonConst.KlineType.MINUTE) {
            data = sourceMinuteCache.get(StockDetailUtils.getMinuteCacheKey(counterId, tradeSession));
        } else if (klineType == com.melritec.common.global.constant.CommonConst.KlineType.FIVE_DAY) {
            data = sourceFiveDayCache.get(StockDetailUtils.getFiveDayCacheKey(counterId, restorationType, landscape));
        } else {
            data = getSourceKlineCache(counterId, klineType, restorationType, landscape);
        }
        return data == null ? "" : data;
    }

    public boolean checkSourceDataExist(String counterId, int klineType, int restorationType, int tradeSession, boolean landscape) {
        return !getSourceData(counterId, klineType, restorationType, tradeSession, landscape).isEmpty();
    }

    /**
     * The page of the chart's counter's bars before the earliest loaded; the watchers get all bars
     * so far. False (nothing asked) when none are loaded or the last answer said no more are left.
     */
    public boolean getLeftMoreSourceKline(int klineType, String counterId, int restorationType, boolean landscape) {
        String key = StockDetailUtils.getKlineCacheKey(counterId, klineType, restorationType, landscape);
        String loaded = sourceKlineCache.get(key);
        JSONObject loadedAnswer = loaded == null ? null : JSON.parseObject(loaded);
        JSONArray loadedBars = bars(loaded);
        if (loadedAnswer == null || loadedBars.isEmpty() || !loadedAnswer.getBooleanValue("has_more")) {
            return false;
        }
        long end = loadedBars.getJSONObject(0).getLongValue("timestamp");
        MarketApi.INSTANCE.getChartKline(counterId, klineType, restorationType, PAGE_SIZE, end).enqueue(new Answer() {
            @Override
            public void onReqSuccess(String data) {
                JSONObject answer = JSON.parseObject(data);
                JSONArray all = new JSONArray();
                all.addAll(bars(data));
                JSONArray before = bars(sourceKlineCache.get(key));
                all.addAll(before);
                JSONObject merged = answer == null ? new JSONObject() : answer;
                merged.put("klines", all);
                String mergedText = merged.toJSONString();
                sourceKlineCache.put(key, mergedText);
                klineExtraCache.put(key, extra(mergedText));
                noteRange(all);
                boolean more = merged.getBooleanValue("has_more");
                for (IKlineDataWatcher watcher : watchers) {
                    watcher.onSourceKlineLoadMoreInit(counterId, mergedText, more);
                }
            }
        });
        return true;
    }

    /** The member's trade points on the counter's chart of klineType; kept for getOrderPoints. */
    public void getKlineDealPointFromNetOpenGL(String counterId, int klineType, boolean landscape) {
        MarketApi.INSTANCE.getChartTradePoints(counterId, klineType).enqueue(new ApiCallback<String>() {
            @Override
            public void onReqSuccess(String data) {
                OrderPointsOpenGL points = JSON.parseObject(data, OrderPointsOpenGL.class);
                if (points == null) {
                    points = new OrderPointsOpenGL();
                }
                points.counter_id = counterId;
                points.kline_type = klineType;
                orderPointsCache.put(counterId + "_" + klineType, points);
                for (IKlineDataWatcher watcher : watchers) {
                    watcher.onSourceBuySellInit(counterId, points, klineType, true);
                }
            }

            @Override
            public void onReqFailed(int code, String message) {
                for (IKlineDataWatcher watcher : watchers) {
                    watcher.onSourceBuySellInit(counterId, null, klineType, false);
                }
            }
        });
    }

    /** The trade points last loaded for the counter's chart of klineType, or null. */
    public OrderPointsOpenGL getOrderPoints(String counterId, int klineType) {
        return orderPointsCache.get(counterId + "_" + klineType);
    }

    /** The counter's company actions on its bars of klineType; kept for the milestone reads. */
    public void getStockActivityKlines(int klineType, String counterId, boolean landscape) {
        MarketApi.INSTANCE.getChartMilestones(counterId, klineType).enqueue(new ApiCallback<String>() {
            @Override
            public void onReqSuccess(String data) {
                KlineMilestoneInfo info = JSON.parseObject(data, KlineMilestoneInfo.class);
                if (info == null) {
                    info = new KlineMilestoneInfo();
                }
                info.counter_id = counterId;
                info.kline_type = klineType;
                milestoneCache.put(counterId + "_" + klineType, info);
                for (IKlineDataWatcher watcher : watchers) {
                    watcher.onStockActivityKlinesInit(info.items, info, true);
                }
            }

            @Override
            public void onReqFailed(int code, String message) {
                for (IKlineDataWatcher watcher : watchers) {
                    watcher.onStockActivityKlinesInit(new ArrayList<>(), null, false);
                }
            }
        });
    }

    /** The company actions last loaded for the counter's chart of klineType, or null. */
    public KlineMilestoneInfo getKlineMilestoneInfo(String counterId, int klineType, boolean landscape) {
        return milestoneCache.get(counterId + "_" + klineType);
    }

    /** The actions on the bar at timestamp, one group per kind of action; empty when none. */
    public List<List<KlineMilestone>> getKlineMilestoneGroup(String counterId, int klineType, long timestamp, boolean landscape) {
        List<List<KlineMilestone>> groups = new ArrayList<>();
        KlineMilestoneInfo info = getKlineMilestoneInfo(counterId, klineType, landscape);
        if (info == null) {
            return groups;
        }
        Map<String, List<KlineMilestone>> byType = new LinkedHashMap<>();
        for (KlineMilestoneWithTimestamp item : info.items) {
            if (item.timestamp != timestamp) {
                continue;
            }
            for (KlineMilestone milestone : item.milestones) {
                byType.computeIfAbsent(String.valueOf(milestone.type), k -> new ArrayList<>()).add(milestone);
            }
        }
        groups.addAll(byType.values());
        return groups;
    }

    /**
     * The cost distribution (CYQ) of the counter's loaded bars: each bar's volume spread evenly over
     * the buckets its low-high range covers (the loaded range cut into 50), {"chips": [{"price", "volume"}...],
     * "avg_cost", "trade_status"}; "" when no bars of a K-line type are loaded.
     */
    public String getCYQSourceData(String counterId, int klineType, int tradeStatus) {
        JSONArray bars = bars(getSourceKlineCache(counterId, klineType, com.melritec.market.config.IndicatorConfig.getInstance().getRestorationType(), true));
        if (com.melritec.common.global.constant.CommonConst.KlineType.isMinuteType(klineType) || bars.isEmpty()) {
            return "";
        }
        double low = Double.MAX_VALUE;
        double high = -Double.MAX_VALUE;
        for (int i = 0; i < bars.size(); i++) {
            low = Math.min(low, bars.getJSONObject(i).getDoubleValue("low"));
            high = Math.max(high, bars.getJSONObject(i).getDoubleValue("high"));
        }
        int buckets = 50;
        double step = high > low ? (high - low) / buckets : 1;
        double[] volumes = new double[buckets + 1];
        double totalVolume = 0;
        double totalCost = 0;
        for (int i = 0; i < bars.size(); i++) {
            JSONObject bar = bars.getJSONObject(i);
            double volume = bar.getDoubleValue("volume");
            int from = (int) ((bar.getDoubleValue("low") - low) / step);
            int to = (int) ((bar.getDoubleValue("high") - low) / step);
            for (int b = from; b <= to; b++) {
                volumes[b] += volume / (to - from + 1);
            }
            totalVolume += volume;
            totalCost += volume * (bar.getDoubleValue("high") + bar.getDoubleValue("low")) / 2;
        }
        JSONArray chips = new JSONArray();
        for (int b = 0; b <= buckets; b++) {
            JSONObject chip = new JSONObject();
            chip.put("price", low + b * step);
            chip.put("volume", volumes[b]);
            chips.add(chip);
        }
        JSONObject cyq = new JSONObject();
        cyq.put("chips", chips);
        cyq.put("avg_cost", totalVolume > 0 ? totalCost / totalVolume : 0);
        cyq.put("trade_status", tradeStatus);
        return cyq.toJSONString();
    }

    /** The member's drawings last loaded for the counter's chart of klineType; "{}" when none. */
    public String getSourceDrawData(String counterId, int klineType) {
        String data = drawShapeCache.get(counterId + "_" + klineType);
        return data == null ? "{}" : data;
    }

    /** Deletes every drawing of the counter's chart of klineType; the charts then have none. */
    public void deleteDrawShapes(String counterId, String klineType) {
        MarketApi.INSTANCE.clearChartDrawShapes(counterId, klineType).enqueue(new DrawAnswer(() -> {
            drawShapeCache.put(counterId + "_" + klineType, "{}");
            for (IKlineDataWatcher watcher : watchers) {
                watcher.onSourceDrawShapeInit(counterId, Integer.parseInt(klineType), "{}");
            }
        }));
    }

    /** Deletes one stored drawing (its record id). */
    public void deleteDrawShape(long recordId, OperateDrawShapeCallback callback) {
        MarketApi.INSTANCE.deleteChartDrawShape(recordId).enqueue(new DrawAnswer(callback));
    }

    /** An answer's fields other than its bars, as JSON text. */
    private static String extra(String data) {
        JSONObject answer = data == null ? null : JSON.parseObject(data);
        if (answer == null) {
            return "";
        }
        JSONObject extra = new JSONObject(new TreeMap<>());
        for (Map.Entry<String, Object> entry : answer.entrySet()) {
            if (!"klines".equals(entry.getKey())) {
                extra.put(entry.getKey(), entry.getValue());
            }
        }
        return extra.toJSONString();
    }
}
