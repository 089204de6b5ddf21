package chartlistener;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Told of the gestures on a chart that are not highlights: a tap on an indicator's area (its
 * rectangle, px), on the close button (the tap point), on the main indicator's title; a scroll
 * starting or stopping (the first visible bar's position) and a pinch (the new scale).
 */
public interface OnChartGestureListener {
    void onIndicatorAreaClick(RectF rectF);

    void onCloseClick(PointF pointF);

    void onMainIndicatorClick();

    void onScrollStateChanged(int position, boolean isMoving);

    void onScaleChanged(float scale);
}
