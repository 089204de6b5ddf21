/*
 * Declares the chainable setters that Epoxy's Kotlin build scope exposes for a pager-style
 * carousel model. Callers set its padding, child models, paging hints, ids and lifecycle
 * listeners, and then hand the model to a controller. The @EpoxyBuildScope marker limits implicit
 * receivers when these calls are nested inside Kotlin DSL blocks. Because of that, an inner
 * builder's setters cannot silently resolve to an outer one.
 */
package com.melritec.common.uiLib.epoxy;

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
 * Builder interface with type info from the model.
 */
@EpoxyBuildScope
public interface CarouselPagerItemViewModelBuilder {

    /**
     * Every setter returns this builder so calls chain. Listener types are pinned to CarouselPagerItemViewModel as
     * the model and CarouseHorizontalPagerItemView as the view.
     */
    CarouselPagerItemViewModelBuilder carouselPaddingTop(int carouselPaddingTop);

    CarouselPagerItemViewModelBuilder carouselPaddingStart(int carouselPaddingStart);

    CarouselPagerItemViewModelBuilder carouselPaddingBottom(int carouselPaddingBottom);

    CarouselPagerItemViewModelBuilder hasFixedSize(boolean hasFixedSize);

    CarouselPagerItemViewModelBuilder ids(@Nullable Number... ids);

    /**
     * The bound listener's first type argument is CarouselPagerItemViewModel, so a listener written for another
     * model type will not compile here.
     */
    CarouselPagerItemViewModelBuilder onBindListener(OnModelBoundListener<CarouselPagerItemViewModel, CarouseHorizontalPagerItemView> listener);

    CarouselPagerItemViewModelBuilder key(@Nullable CharSequence key);

    CarouselPagerItemViewModelBuilder keys(@Nullable CharSequence key, @Nullable CharSequence... keys);

    CarouselPagerItemViewModelBuilder keyAndId(@Nullable CharSequence key, long id);

    CarouselPagerItemViewModelBuilder visibilityStateChangedListener(OnModelVisibilityStateChangedListener<CarouselPagerItemViewModel, CarouseHorizontalPagerItemView> listener);

    CarouselPagerItemViewModelBuilder visibilityChangedListener(OnModelVisibilityChangedListener<CarouselPagerItemViewModel, CarouseHorizontalPagerItemView> listener);

    CarouselPagerItemViewModelBuilder unbindListener(OnModelUnboundListener<CarouselPagerItemViewModel, CarouseHorizontalPagerItemView> listener);

    CarouselPagerItemViewModelBuilder longId(long id);

    CarouselPagerItemViewModelBuilder idPair(long id, long id2);

    CarouselPagerItemViewModelBuilder spanSizeOverrideCallback(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    CarouselPagerItemViewModelBuilder layoutRes(int layoutRes);

    CarouselPagerItemViewModelBuilder models(@NonNull List<? extends EpoxyModel<?>> models);

    CarouselPagerItemViewModelBuilder scrollFraction(float scrollFraction);

    CarouselPagerItemViewModelBuilder numViewsToShowOnScreen(int numViewsToShowOnScreen);

    CarouselPagerItemViewModelBuilder initialPrefetchItemCount(int initialPrefetchItemCount);

    /**
     * The callback is a Kotlin Function1 that receives an Integer and returns Unit, so a Java
     * lambda must return Unit.INSTANCE. The annotation allows null.
     */
    CarouselPagerItemViewModelBuilder onPageSelectedListener(@org.jetbrains.annotations.Nullable Function1<? super Integer, Unit> onPageSelectedListener);

    CarouselPagerItemViewModelBuilder paddingBottom(@Dimension(unit = 0) int paddingBottom);

    CarouselPagerItemViewModelBuilder carouselPadding(@Nullable Carousel.Padding carouselPadding);

    CarouselPagerItemViewModelBuilder carouselPaddingRes(@DimenRes int carouselPaddingRes);

    CarouselPagerItemViewModelBuilder carouselPaddingEnd(int carouselPaddingEnd);

    /**
     * Takes a standard View.OnLayoutChangeListener, whose callback receives the view's new and old
     * bounds after a layout pass. The annotation allows null.
     */
    CarouselPagerItemViewModelBuilder onLayoutChangeListener(@org.jetbrains.annotations.Nullable View.OnLayoutChangeListener onLayoutChangeListener);
}
