/*
 * Draws the line as the frame's own background colour, so the line is just the view's area; with
 * showLine off that colour becomes 0 and the size stays. The margin, width and height setters keep
 * their values in dp and write them into whatever layout params the view holds. setLayoutParams is
 * overridden so params a parent assigns later get the same values, so these setters may run before
 * or after the view is attached.
 */
package com.melritec.common.uiLib.epoxy;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * A split line between list rows (view_common_split_line): its size and margins in dp (the width
 * may be MATCH_PARENT/WRAP_CONTENT, the height 1dp unless set), its colour from a colour resource
 * or a colour value, and the line itself hidden while showLine is off (the space stays).
 */
public class CommonSplitLineView extends FrameLayout {
    private int marginStart;
    private int marginTop;
    private int marginEnd;
    private int marginBottom;
    /**
     * A dp count, or a negative layout flag that size() passes through unchanged.
     */
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Null means the default height of 1dp, applied in applyTo.
     */
    @Nullable
    private Integer height;
    private int lineColor;
    private boolean showLine = true;

    public CommonSplitLineView(Context context) {
        this(context, null);
    }

    public CommonSplitLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Set before applyLine so a new view already paints the line in this colour.
        lineColor = 0x1F000000;
        applyLine();
    }

    private int dp(int value) {
        // Rounds to whole pixels: 1dp at a density of 2.75 gives 2.75, rounded to 3px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /** A size in dp, or a layout flag (MATCH_PARENT, WRAP_CONTENT) as it is. */
    private int size(int value) {
        return value < 0 ? value : dp(value);
    }

    public void setLayoutMarginStart(int dp) {
        marginStart = dp;
        applyLayout();
    }

    public void setLayoutMarginTop(int dp) {
        marginTop = dp;
        applyLayout();
    }

    public void setLayoutMarginEnd(int dp) {
        marginEnd = dp;
        applyLayout();
    }

    public void setLayoutMarginBottom(int dp) {
        marginBottom = dp;
        applyLayout();
    }

    public void setLayoutWidth(int dp) {
        width = dp;
        applyLayout();
    }

    public void setLayoutHeight(@Nullable Integer dp) {
        height = dp;
        applyLayout();
    }

    public void setSplitColorRes(@ColorRes int colorRes) {
        // 0 is skipped, so an unset resource keeps the current colour.
        if (colorRes != 0) {
            setSplitColor(ContextCompat.getColor(getContext(), colorRes));
        }
    }

    public void setSplitColor(@ColorInt int color) {
        lineColor = color;
        applyLine();
    }

    public void setShowLine(boolean show) {
        showLine = show;
        applyLine();
    }

    private void applyLine() {
        setBackgroundColor(showLine ? lineColor : 0);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Runs after super so the stored sizes and margins overwrite the values in the params just
        // handed in.
        applyTo(params);
    }

    private void applyLayout() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view has params there is nothing to update; the values wait for
        // setLayoutParams.
        if (params != null) {
            applyTo(params);
            requestLayout();
        }
    }

    private void applyTo(ViewGroup.LayoutParams params) {
        params.width = size(width);
        params.height = size(height == null ? 1 : height);
        if (params instanceof MarginLayoutParams) {
            MarginLayoutParams margins = (MarginLayoutParams) params;
            // Both the relative and the left/right margins are written, so the spacing holds
            // whether the parent reads start/end or left/right.
            margins.setMarginStart(dp(marginStart));
            margins.setMarginEnd(dp(marginEnd));
            margins.leftMargin = dp(marginStart);
            margins.rightMargin = dp(marginEnd);
            margins.topMargin = dp(marginTop);
            margins.bottomMargin = dp(marginBottom);
        }
    }

    public boolean isLineShown() {
        // False when the view is INVISIBLE or GONE, even with showLine on.
        return showLine && getVisibility() == View.VISIBLE;
    }
}
