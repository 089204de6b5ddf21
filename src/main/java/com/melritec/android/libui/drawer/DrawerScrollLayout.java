package com.melritec.android.libui.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The body of a page with a drawer: it holds the page, binds the current tab's scroll view to the
 * drawer (the drawer follows that scroll view) and asks for a refresh when the page is pulled
 * down at its top.
 */
public class DrawerScrollLayout extends LinearLayout {

    public interface ReFreshListener {
        void onRefresh();
    }

    private ReFreshListener reFreshListener;
    private DrawerLayoutScrollView scrollView;
    private VerticalDrawerLayout drawer;

    public DrawerScrollLayout(Context context) {
        super(context);
    }

    public DrawerScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReFreshListener(ReFreshListener listener) {
        this.reFreshListener = listener;
    }

    /** Binds the scroll view to the drawer; smooth scrolls it back to its top when rebound. */
    public void bindDrawer(DrawerLayoutScrollView scrollView, VerticalDrawerLayout drawer, boolean smooth) {
        this.scrollView = scrollView;
        this.drawer = drawer;
        if (scrollView != null && smooth) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    public DrawerLayoutScrollView getScrollView() {
        return scrollView;
    }

    public VerticalDrawerLayout getDrawer() {
        return drawer;
    }

    /** The page was pulled down at its top: the page refreshes (nothing while the drawer is open). */
    public void pullToRefresh() {
        if (reFreshListener != null && (drawer == null || !drawer.isOpened())
                && (scrollView == null || scrollView.isAtTop())) {
            reFreshListener.onRefresh();
        }
    }
}
