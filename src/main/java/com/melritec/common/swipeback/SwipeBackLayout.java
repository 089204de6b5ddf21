package com.melritec.common.swipeback;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The frame a swipe-back page sits in. Listeners hear the swipe: its start, progress, the edge
 * reached and, when the page is swiped away (swipeClose), onSwipeClosed before the page finishes.
 */
public class SwipeBackLayout extends FrameLayout {
    public interface SwipeBackListener {
        void onScrolled(int currentLeft, int currentTop, float scrollPercent);

        void onEdgeReached(int currentLeft, int currentTop);

        void onScrollStart();

        void onScrollStateChanged(int currentLeft, float scrollPercent);

        void onSwipeClosed();
    }

    private final List<SwipeBackListener> listeners = new CopyOnWriteArrayList<>();

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSwipeListener(SwipeBackListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeBackListener listener) {
        listeners.remove(listener);
    }

    /** The page was swiped all the way: listeners hear it and the page closes. */
    public void swipeClose() {
        for (SwipeBackListener listener : listeners) {
            listener.onScrollStart();
            listener.onScrolled(getWidth(), 0, 1f);
            listener.onEdgeReached(getWidth(), 0);
            listener.onSwipeClosed();
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
