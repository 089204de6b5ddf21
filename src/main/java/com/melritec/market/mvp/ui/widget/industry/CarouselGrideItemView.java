package com.melritec.market.mvp.ui.widget.industry;

import android.content.Context;

import com.airbnb.epoxy.Carousel;

/** The industry page's horizontal grid of industry cards (an Epoxy carousel), built in code. */
public class CarouselGrideItemView extends Carousel {
    public CarouselGrideItemView(Context context) {
        super(context);
    }
}
