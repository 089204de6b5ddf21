package com.melritec.libcomment.ui.view.topic;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.Carousel;

/**
 * A horizontal carousel of the stock trend cards of a post, side by side. Built in code.
 */
public class TopicItemStockTrendContainerView extends Carousel {
    public TopicItemStockTrendContainerView(Context context) {
        super(context);
    }

    private View.OnLayoutChangeListener layoutChangeListener;

    /** Replaces the one layout-change listener the row keeps on the carousel; null removes it. */
    public void setOnLayoutChangeListener(View.OnLayoutChangeListener listener) {
        if (layoutChangeListener != null) {
            removeOnLayoutChangeListener(layoutChangeListener);
        }
        layoutChangeListener = listener;
        if (listener != null) {
            addOnLayoutChangeListener(listener);
        }
    }
}
