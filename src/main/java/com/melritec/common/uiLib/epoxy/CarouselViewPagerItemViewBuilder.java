/*
 * Declares the chained setters for the page-by-page carousel row's model, each returning the
 * builder. Ids can be given as a long, a pair of longs, numbers, one or more strings, or a string
 * with a long. Padding can be set three ways: in dp, as a Padding, or as a resource.
 * @EpoxyBuildScope marks the interface as an Epoxy builder scope for Kotlin callers.
 */
package com.melritec.common.uiLib.epoxy;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builder of the page-by-page carousel row (CarouselViewPagerItemViewModel over
 * CarouseViewPagerItemView), in the form of its sibling CarouselHorizontalItemViewBuilder. Each setter
 * returns the builder so calls can be chained.
 */
@EpoxyBuildScope
public interface CarouselViewPagerItemViewBuilder {
    /**
     * Takes an int; the name alone does not show whether it moves the carousel or only records a
     * position.
     */
    CarouselViewPagerItemViewBuilder setScrollIndex(int scrollIndex);

    CarouselViewPagerItemViewBuilder setMarginTop(int marginTop);

    CarouselViewPagerItemViewBuilder setSmoothIndex(int smoothIndex);

    /**
     * Varargs of Number, marked nullable.
     */
    CarouselViewPagerItemViewBuilder setIdNumbers(@Nullable Number... otherIds);

    CarouselViewPagerItemViewBuilder setModelBoundListener(OnModelBoundListener<CarouselViewPagerItemViewModel, CarouseViewPagerItemView> listener);

    CarouselViewPagerItemViewBuilder setIdString(@Nullable CharSequence key);

    CarouselViewPagerItemViewBuilder setIdStrings(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    CarouselViewPagerItemViewBuilder setIdStringLong(@Nullable CharSequence key, long id);

    CarouselViewPagerItemViewBuilder setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<CarouselViewPagerItemViewModel, CarouseViewPagerItemView> listener);

    CarouselViewPagerItemViewBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<CarouselViewPagerItemViewModel, CarouseViewPagerItemView> listener);

    CarouselViewPagerItemViewBuilder setModelUnboundListener(OnModelUnboundListener<CarouselViewPagerItemViewModel, CarouseViewPagerItemView> listener);

    /**
     * One long id; setIdRange takes two longs instead.
     */
    CarouselViewPagerItemViewBuilder setId(long id);

    CarouselViewPagerItemViewBuilder setIdRange(long id1, long id2);

    CarouselViewPagerItemViewBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Spacing given as an int count of dp.
     */
    CarouselViewPagerItemViewBuilder setSpacingBetweenItemsDp(int spacingBetweenItemsDp);

    /**
     * The list parameter is marked non-null, unlike the padding and callback parameters.
     */
    CarouselViewPagerItemViewBuilder setModels(@NonNull List<? extends EpoxyModel<?>> models);

    /**
     * A float here, so a fractional count of views per screen can be passed.
     */
    CarouselViewPagerItemViewBuilder setNumViewsToShowOnScreen(float numViewsToShowOnScreen);

    CarouselViewPagerItemViewBuilder setInitialPrefetchItemCount(int initialPrefetchItemCount);

    CarouselViewPagerItemViewBuilder setHasFixedSize(boolean hasFixedSize);

    /**
     * One int in dp; setPadding and setPaddingRes are the other two ways of setting padding.
     */
    CarouselViewPagerItemViewBuilder setPaddingDp(@Dimension(unit = Dimension.DP) int dp);

    CarouselViewPagerItemViewBuilder setPadding(@Nullable Carousel.Padding padding);

    CarouselViewPagerItemViewBuilder setPaddingRes(@DimenRes int res);

    /**
     * Nullable, so null can be passed to clear the listener.
     */
    CarouselViewPagerItemViewBuilder setOnLayoutChangeListener(@Nullable View.OnLayoutChangeListener onLayoutChangeListener);

    /** Whether the carousel takes a touch (true) instead of leaving it to the list around it. */
    CarouselViewPagerItemViewBuilder setInterceptCallback(@Nullable Function1<? super MotionEvent, Boolean> interceptCallback);

    /** Told the page the carousel settled on after a swipe. */
    CarouselViewPagerItemViewBuilder setScrollerCallback(@Nullable Function1<? super Integer, Unit> scrollerCallback);
}
