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
        return new com.melritec.lib.xgchart.XGSurfaceView(context, chartViewId);
    }

    /** A tap on a chart's surface in drawing mode (coordinates in dp); see ChartsBridge. */
    public com.melritec.lib.lbcharts.model.DrawConfigInfo placeControlPoint(int chartViewId, float x, float y) {
        return bridge.placeControlPoint(chartViewId, x, y);
    }

    private final java.util.Map<Integer, chartlistener.OnHighlightListener> highlightListeners = new java.util.concurrent.ConcurrentHashMap<>();

    /** Gives the chart its new data and tells the config's callback. */
    public void applyConfig(com.melritec.lib.lbcharts.configure.ConfigHolder configHolder) {
        if (configHolder.chartData != null) {
            bridge.setChartData(configHolder.lbChartViewId, configHolder.chartData);
        }
        if (configHolder.mConfigUpdateCallback != null) {
            configHolder.mConfigUpdateCallback.onConfigUpdated();
        }
    }

    /** The width of the chart's content in dp (bars times bar width), first element. */
    public int[] getContentLength(int chartViewId) {
        return new int[]{bridge.getContentWidth(chartViewId)};
    }

    public void setHighlightListener(int chartViewId, chartlistener.OnHighlightListener listener) {
        highlightListeners.put(chartViewId, listener);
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
}
