package com.melritec.android.libui.drawer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scrolling body of a page inside a drawer: a nested scroll view whose parent (the drawer)
 * follows its scroll. The page binds the current tab's scroll view to the drawer.
 */
public class DrawerLayoutScrollView extends NestedScrollView {
    public DrawerLayoutScrollView(Context context) {
        super(context);
    }

    public DrawerLayoutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** True once scrolled to the top: the drawer may then take a downward drag. */
    public boolean isAtTop() {
        return !canScrollVertically(-1);
    }

    /** Hears the vertical scroll position (px from the top) as it changes. */
    public interface ScrollCallback {
        void onScrollChanged(int scrollY);
    }

    private ScrollCallback scrollCallback;

    public void setScrollCallback(ScrollCallback callback) {
        this.scrollCallback = callback;
    }

    /** How far the body is scrolled down from its top, in px. */
    public int getScrollTop() {
        return getScrollY();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollCallback != null) {
            scrollCallback.onScrollChanged(t);
        }
    }
}
