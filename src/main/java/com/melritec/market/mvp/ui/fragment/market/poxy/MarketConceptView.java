package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.epoxy.Carousel;

/**
 * Horizontal carousel of a market home section's items; its model sets the items, padding and sizing.
 */
public class MarketConceptView extends Carousel {

    public MarketConceptView(Context context) {
        super(context);
    }

    public MarketConceptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called when its row is recycled: the concept cards are dropped until the row is bound again. */
    public void onViewRecycled() {
        clear();
    }
}
