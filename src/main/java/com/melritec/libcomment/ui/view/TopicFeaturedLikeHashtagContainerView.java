package com.melritec.libcomment.ui.view;

import android.content.Context;

import com.airbnb.epoxy.Carousel;

/**
 * A horizontal carousel of the hashtags a member may like, in the featured feed. Built in code.
 */
public class TopicFeaturedLikeHashtagContainerView extends Carousel {
    public TopicFeaturedLikeHashtagContainerView(Context context) {
        super(context);
    }
}
