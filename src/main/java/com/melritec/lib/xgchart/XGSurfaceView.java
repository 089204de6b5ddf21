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
}
