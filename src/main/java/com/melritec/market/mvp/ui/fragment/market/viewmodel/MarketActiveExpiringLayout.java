package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.epoxy.Carousel;

/**
 * Horizontal carousel of a market home section's items; its model sets the items, padding and sizing.
 */
public class MarketActiveExpiringLayout extends Carousel {

    public MarketActiveExpiringLayout(Context context) {
        super(context);
    }

    public MarketActiveExpiringLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
