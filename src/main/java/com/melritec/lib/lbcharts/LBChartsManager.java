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
}
