package com.melritec.android.libui.linearlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * A LinearLayout that draws a thin line between its visible children (across a horizontal row, down
 * a vertical column) once a divider colour is set; none by default.
 */
public class DividerLinearLayout extends LinearLayout {
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dividerColor;
    private float dividerWidth = 1f;

    public DividerLinearLayout(Context context) {
        this(context, null);
    }

    public DividerLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** Lines of this colour and width (px) between the children; colour 0 draws none. */
    public void setDividerLine(@ColorInt int color, float width) {
        dividerColor = color;
        dividerWidth = width;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dividerColor == 0 || dividerWidth <= 0) {
            return;
        }
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStrokeWidth(dividerWidth);
        View previous = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            if (previous != null) {
                if (getOrientation() == HORIZONTAL) {
                    float x = child.getLeft();
                    canvas.drawLine(x, getPaddingTop(), x, getHeight() - getPaddingBottom(), dividerPaint);
                } else {
                    float y = child.getTop();
                    canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, dividerPaint);
                }
            }
            previous = child;
        }
    }
}
