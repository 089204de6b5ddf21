package com.melritec.common.uiLib.epoxy;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.epoxy.Carousel;

/** Horizontal list of Epoxy models used inside the app's vertical lists. */
public class CommonCarousel extends Carousel {
    public CommonCarousel(Context context) {
        super(context);
    }

    public CommonCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
