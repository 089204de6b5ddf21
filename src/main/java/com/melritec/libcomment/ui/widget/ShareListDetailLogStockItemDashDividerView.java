/*
 * Draws a thin dashed horizontal line across the view's vertical middle, inset by the start and
 * end padding, in the divider colour. The constructor sets up the paint once, and onDraw only
 * reads it.
 */
package com.melritec.libcomment.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melritec.libcomment.R;

/**
 * A dashed line between the stock entries of a share list's change log. Built in code.
 */
public class ShareListDetailLogStockItemDashDividerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShareListDetailLogStockItemDashDividerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(ContextCompat.getColor(context, R.color.community_divider_color));
        // Dash and gap lengths scale with density: at density 2, dashes of 8px alternate with 6px
        // gaps. Phase 0 starts a dash at the left end.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
        setMinimumHeight((int) (9 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With the 9dp minimum height at density 2, the view is at least 18px tall and the line
        // sits at y 9.
        float y = getHeight() / 2f;
        canvas.drawLine(getPaddingStart(), y, getWidth() - getPaddingEnd(), y, paint);
    }
}
