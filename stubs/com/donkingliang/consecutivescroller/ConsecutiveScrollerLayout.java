/*
 * Stand-in for ConsecutiveScroller's ConsecutiveScrollerLayout (not served): a vertical layout
 * that scrolls its children as one column (a vertical LinearLayout inside a ScrollView) and tells
 * an OnScrollChangeListener of each vertical scroll.
 */
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ConsecutiveScrollerLayout extends LinearLayout {

    public interface OnScrollChangeListener {
        void onScrollChange(View v, int scrollY, int oldScrollY, int scrollState);
    }

    private OnScrollChangeListener verticalListener;
    private int lastScrollY;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnVerticalScrollChangeListener(OnScrollChangeListener listener) {
        this.verticalListener = listener;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        if (verticalListener != null && y != lastScrollY) {
            verticalListener.onScrollChange(this, y, lastScrollY, 0);
        }
        lastScrollY = y;
    }

    public static final int SCROLL_STATE_IDLE = 0;

    /** This stand-in scrolls at once (no drag or fling phase), so between calls it is always idle. */
    public int getScrollState() {
        return SCROLL_STATE_IDLE;
    }
}
