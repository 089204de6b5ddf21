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
                for (IKlineDataWatcher watcher : watchers) {
                    watcher.onSourceKlineInit(counterId, data, klineType, true);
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
                noteRange(bars);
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
}
