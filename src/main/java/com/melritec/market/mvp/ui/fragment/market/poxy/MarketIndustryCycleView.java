package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.epoxy.Carousel;

/**
 * Horizontal carousel of a market home section's items; its model sets the items, padding and sizing.
 */
public class MarketIndustryCycleView extends Carousel {

    public MarketIndustryCycleView(Context context) {
        super(context);
    }

    public MarketIndustryCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
