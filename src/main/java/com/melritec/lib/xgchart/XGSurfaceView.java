package com.melritec.lib.xgchart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.melritec.lib.lbcharts.LBChartsManager;
import com.melritec.lib.lbcharts.model.DrawConfigInfo;

import chartlistener.OnDrawStateUpdateListener;

/**
 * The chart engine's GL surface of one chart view id. In drawing mode a tap places the next
 * control point of the shape being drawn and the listener is told the drawing state; otherwise a
 * long press highlights the bar under the finger until it is lifted.
 */
public class XGSurfaceView extends GLSurfaceView {
    private final int chartViewId;
    private boolean drawMode;
    private OnDrawStateUpdateListener drawStateListener;
    private final android.view.GestureDetector gestures;

    public XGSurfaceView(Context context, int chartViewId) {
        super(context);
        this.chartViewId = chartViewId;
        gestures = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!scrollEnable) {
                    return false;
                }
                handlingGesture = true;
                scrollByDistance(distanceX);
                if (sumDistanceX <= 0 && enableLeftRefresh && !loadingMore && loadMoreListener != null) {
                    loadingMore = true;
                    loadMoreListener.onLoadMore();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                LBChartsManager.getInstance().highlightAt(XGSurfaceView.this.chartViewId, e.getX(), getResources().getDisplayMetrics().density);
            }
        });
    }

    public int getChartViewId() {
        return chartViewId;
    }

    public void setDrawMode(boolean drawMode) {
        this.drawMode = drawMode;
    }

    public boolean isInDrawMode() {
        return drawMode;
    }

    public void setOnDrawStateUpdate(OnDrawStateUpdateListener listener) {
        this.drawStateListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawMode) {
            // a long press shows the bar under the finger; lifting the finger ends it
            gestures.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                LBChartsManager.getInstance().cancelHighlight(chartViewId);
                handlingGesture = false;
            }
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float density = getResources().getDisplayMetrics().density;
            DrawConfigInfo info = LBChartsManager.getInstance().placeControlPoint(chartViewId, event.getX() / density, event.getY() / density);
            if (info != null && drawStateListener != null) {
                drawStateListener.onDrawStateUpdate(info);
            }
        }
        return true;
    }

    // ---- scrolling, loading more, layout and the render thread ----

    private boolean scrollEnable = true;
    private boolean scaleEnable = true;
    private boolean enableLeftRefresh;
    private boolean loadingMore;
    private boolean handlingGesture;
    private boolean intervalStatic;
    private boolean renderInited;
    /** The scroll offset from the first bar, px. */
    private float sumDistanceX;
    private final android.graphics.RectF mainChartRect = new android.graphics.RectF();
    private final android.graphics.RectF cyqArea = new android.graphics.RectF();
    private chartlistener.OnLoadMoreListener loadMoreListener;
    private final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    public boolean isScrollEnable() {
        return scrollEnable;
    }

    public void setScaleEnable(boolean scaleEnable) {
        this.scaleEnable = scaleEnable;
    }

    public boolean isScaleEnable() {
        return scaleEnable;
    }

    /** Scrolling to the left end asks the load-more listener for earlier bars. */
    public void setEnableLeftRefresh(boolean enableLeftRefresh) {
        this.enableLeftRefresh = enableLeftRefresh;
    }

    public void setOnLoadMoreListener(chartlistener.OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** The earlier bars came (more: more are left); the left end can ask again. */
    public void finishLoadMore(boolean more) {
        loadingMore = false;
        enableLeftRefresh = more;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** A finger is on the chart (scrolling, pinching or highlighting). */
    public boolean isHandlingGesture() {
        return handlingGesture;
    }

    /** Frames only on request (true) or also on the engine's timer (false). */
    public void setIntervalStatic(boolean intervalStatic) {
        this.intervalStatic = intervalStatic;
    }

    public boolean isIntervalStatic() {
        return intervalStatic;
    }

    /** Scrolls by distance px (positive: towards later bars), never before the first bar. */
    public void scrollByDistance(float distance) {
        scrollByDistanceDirect(distance);
        LBChartsManager.getInstance().requestRender(chartViewId);
    }

    public void scrollByDistanceDirect(float distance) {
        sumDistanceX = Math.max(0f, sumDistanceX + distance);
        float density = getResources().getDisplayMetrics().density;
        LBChartsManager.getInstance().getBridge().setViewport(chartViewId, sumDistanceX / density, getWidth() / density);
    }

    public float getSumDistanceX() {
        return sumDistanceX;
    }

    /** The main chart's area (px); its right edge leaves room for the CYQ panel. */
    public android.graphics.RectF getMainChartRectf() {
        return mainChartRect;
    }

    /** The CYQ panel's area (px); all zero when it is not shown. */
    public void setCyqArea(float left, float top, float right, float bottom) {
        cyqArea.set(left, top, right, bottom);
    }

    public android.graphics.RectF getCyqArea() {
        return cyqArea;
    }

    /**
     * The chart's render thread is the main thread here (no GL renderer is set): queued events run
     * there in order.
     */
    @Override
    public void queueEvent(Runnable r) {
        mainHandler.post(r);
    }

    public void runOnGLThread(Runnable r) {
        queueEvent(r);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /** The surface has its size: the renderer is ready (once) and the chart told the size. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mainChartRect.set(0, 0, w, h);
        float density = getResources().getDisplayMetrics().density;
        LBChartsManager.getInstance().getBridge().setViewport(chartViewId, sumDistanceX / density, w / density);
        com.melritec.lib.xgchart.render.RenderCallback callback = LBChartsManager.getInstance().getRenderCallback(chartViewId);
        if (callback == null || w <= 0 || h <= 0) {
            return;
        }
        if (!renderInited) {
            renderInited = true;
            callback.onRenderInited(chartViewId);
        }
        callback.onSurfaceChanged(w, h);
    }
}
