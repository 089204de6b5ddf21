package com.melritec.lib.lbcharts;

/**
 * The chart module's entry: one manager for every chart view of the app. Each chart is addressed
 * by its chart view id; the engine's per-chart state is reached through the bridge.
 */
public final class LBChartsManager {
    private static final LBChartsManager INSTANCE = new LBChartsManager();

    private final ChartsBridge bridge = new ChartsBridge();

    private LBChartsManager() {
    }

    public static LBChartsManager getInstance() {
        return INSTANCE;
    }

    /** The engine's calls, each taking the chart view id first. */
    public ChartsBridge getBridge() {
        return bridge;
    }

    /** A new GL surface for the chart view id. */
    public com.melritec.lib.xgchart.XGSurfaceView createSurfaceView(android.content.Context context, int chartViewId) {
        com.melritec.lib.xgchart.XGSurfaceView surface = new com.melritec.lib.xgchart.XGSurfaceView(context, chartViewId);
        surfaces.put(chartViewId, new java.lang.ref.WeakReference<>(surface));
        return surface;
    }

    /** A tap on a chart's surface in drawing mode (coordinates in dp); see ChartsBridge. */
    public com.melritec.lib.lbcharts.model.DrawConfigInfo placeControlPoint(int chartViewId, float x, float y) {
        return bridge.placeControlPoint(chartViewId, x, y);
    }

    private final java.util.Map<Integer, chartlistener.OnHighlightListener> highlightListeners = new java.util.concurrent.ConcurrentHashMap<>();

    /** Gives the chart its new data and tells the config's callback. */
    public void applyConfig(com.melritec.lib.lbcharts.configure.ConfigHolder configHolder) {
        int id = configHolder.lbChartViewId;
        if (configHolder.uiConfig != null) {
            bridge.setChartsUIConfigData(id, com.alibaba.fastjson.JSON.toJSONString(configHolder.uiConfig));
        }
        if (configHolder.quoteConfig != null) {
            bridge.setExtra(id, "quote", com.alibaba.fastjson.JSON.toJSONString(configHolder.quoteConfig));
        }
        if (configHolder.chartData != null && configHolder.chartDataType == 1) {
            // an overlaid counter's data is drawn over the chart's own bars, never instead of them
            com.alibaba.fastjson.JSONObject data = configHolder.chartData.isEmpty() ? null : com.alibaba.fastjson.JSON.parseObject(configHolder.chartData);
            bridge.setOverlayData(id, data == null ? "" : data.getString("counter_id"), configHolder.chartData);
        } else if (configHolder.chartData != null) {
            bridge.setChartType(id, configHolder.mainDataType, configHolder.subDataType);
            bridge.setChartData(id, configHolder.chartData);
        }
        if (configHolder.pushData != null) {
            bridge.applyPush(id, configHolder.pushData);
        }
        bridge.setExtra(id, "cyq", configHolder.cyqData);
        bridge.setExtra(id, "kline_extra", configHolder.klineExtraData);
        bridge.setExtra(id, "company_activity", configHolder.companyActivityData);
        bridge.setExtra(id, "orders", configHolder.orderData);
        if (configHolder.mConfigUpdateCallback != null) {
            configHolder.mConfigUpdateCallback.onConfigUpdated();
        }
    }

    /** The width of the chart's content in dp (bars times bar width), first element. */
    public int[] getContentLength(int chartViewId) {
        return new int[]{bridge.getContentWidth(chartViewId)};
    }

    public void setHighlightListener(int chartViewId, chartlistener.OnHighlightListener listener) {
        if (listener == null) {
            highlightListeners.remove(chartViewId);
        } else {
            highlightListeners.put(chartViewId, listener);
        }
    }

    /** A long press at x (px; dp for the engine) on the chart: the bar there is highlighted. */
    public void highlightAt(int chartViewId, float xPx, float density) {
        chartlistener.OnHighlightListener listener = highlightListeners.get(chartViewId);
        if (bridge.highlightAt(chartViewId, xPx / density) && listener != null) {
            listener.onHighlight(0, xPx);
        }
    }

    /** The press is lifted: the highlight ends. */
    public void cancelHighlight(int chartViewId) {
        chartlistener.OnHighlightListener listener = highlightListeners.get(chartViewId);
        if (bridge.clearHighlight(chartViewId) && listener != null) {
            listener.onHighlightCancel();
        }
    }

    // ---- surfaces, their listeners and frames ----

    private final java.util.Map<Integer, java.lang.ref.WeakReference<com.melritec.lib.xgchart.XGSurfaceView>> surfaces = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.Map<Integer, chartlistener.OnChartGestureListener> gestureListeners = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.Map<Integer, com.melritec.lib.xgchart.render.RenderCallback> renderCallbacks = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.Map<Integer, Integer> frames = new java.util.concurrent.ConcurrentHashMap<>();

    private com.melritec.lib.xgchart.XGSurfaceView surface(int chartViewId) {
        java.lang.ref.WeakReference<com.melritec.lib.xgchart.XGSurfaceView> ref = surfaces.get(chartViewId);
        return ref == null ? null : ref.get();
    }

    public void setChartGestureListener(int chartViewId, chartlistener.OnChartGestureListener listener) {
        if (listener == null) {
            gestureListeners.remove(chartViewId);
        } else {
            gestureListeners.put(chartViewId, listener);
        }
    }

    public chartlistener.OnChartGestureListener getChartGestureListener(int chartViewId) {
        return gestureListeners.get(chartViewId);
    }

    public void setRenderCallback(int chartViewId, com.melritec.lib.xgchart.render.RenderCallback callback) {
        renderCallbacks.put(chartViewId, callback);
    }

    public com.melritec.lib.xgchart.render.RenderCallback getRenderCallback(int chartViewId) {
        return renderCallbacks.get(chartViewId);
    }

    /** Asks the chart's surface for a new frame. */
    public void requestRender(int chartViewId) {
        frames.merge(chartViewId, 1, Integer::sum);
        com.melritec.lib.xgchart.XGSurfaceView surface = surface(chartViewId);
        if (surface != null) {
            surface.postInvalidate();
        }
    }

    /** Frames asked for the chart so far. */
    public int getFrameCount(int chartViewId) {
        Integer count = frames.get(chartViewId);
        return count == null ? 0 : count;
    }

    /** Takes the settings given and lays the bars out again. */
    public void buildAndUpdateConfig(int chartViewId) {
        bridge.updateConfig(chartViewId);
        bridge.buildAndUpdateXGCharts(chartViewId);
    }

    /** The chart's bars go back to their first layout. */
    public void resetChartData(int chartViewId) {
        bridge.resetChartData(chartViewId);
    }

    /** The engine's resources for the chart at the context's density (bar width defaults to it). */
    public void initResources(int chartViewId, android.content.Context context) {
        bridge.setExtra(chartViewId, "density", String.valueOf(context.getResources().getDisplayMetrics().density));
    }

    /** An icon (company action kind) drawn over the bars, w x h dp. */
    public void addIcon(int chartViewId, int iconId, android.graphics.Bitmap bitmap, int width, int height) {
        bridge.addIcon(chartViewId, iconId, bitmap);
    }

    /** Runs the task on the chart's render thread (its surface's queue; at once without a surface). */
    public void runOnRenderThread(int chartViewId, Runnable task) {
        com.melritec.lib.xgchart.XGSurfaceView surface = surface(chartViewId);
        if (surface != null) {
            surface.queueEvent(task);
        } else {
            task.run();
        }
    }
}
