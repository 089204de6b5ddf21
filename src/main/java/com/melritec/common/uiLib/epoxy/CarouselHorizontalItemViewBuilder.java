/*
 * Declares the chainable setters used to configure a horizontal carousel item model inside an
 * Epoxy build block. Each method takes one value and returns the builder, so calls can be strung
 * together. The setters fall into three groups: id setters; bound, unbound and visibility listener
 * setters; and carousel values such as nested models, spacing, padding, prefetch count, views on
 * screen, scroll and smooth index, top margin and a layout-change listener. Only the signatures
 * are declared here, so how each value is stored and applied is decided by the implementing model.
 */
package com.melritec.common.uiLib.epoxy;

import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.List;

@EpoxyBuildScope
public interface CarouselHorizontalItemViewBuilder {
    CarouselHorizontalItemViewBuilder setScrollIndex(int scrollIndex_Int);

    CarouselHorizontalItemViewBuilder setMarginTop(int marginTop);

    CarouselHorizontalItemViewBuilder setSmoothIndex(int smoothIndex_Int);

    /**
     * This is varargs, so it can be called with no arguments, and the whole array is marked
     * nullable.
     */
    CarouselHorizontalItemViewBuilder setIdNumbers(@Nullable Number... otherIds);

    CarouselHorizontalItemViewBuilder setModelBoundListener(OnModelBoundListener<CarouselHorizontalItemViewModel, CarouselHorizontalItemView> listener);

    CarouselHorizontalItemViewBuilder setIdString(@Nullable CharSequence key);

    CarouselHorizontalItemViewBuilder setIdStrings(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    CarouselHorizontalItemViewBuilder setIdStringLong(@Nullable CharSequence key, long id);

    CarouselHorizontalItemViewBuilder setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<CarouselHorizontalItemViewModel, CarouselHorizontalItemView> listener);

    CarouselHorizontalItemViewBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<CarouselHorizontalItemViewModel, CarouselHorizontalItemView> listener);

    CarouselHorizontalItemViewBuilder setModelUnboundListener(OnModelUnboundListener<CarouselHorizontalItemViewModel, CarouselHorizontalItemView> listener);

    CarouselHorizontalItemViewBuilder setId(long id);

    CarouselHorizontalItemViewBuilder setIdRange(long id1, long id2);

    CarouselHorizontalItemViewBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    CarouselHorizontalItemViewBuilder setSpacingBetweenItemsDp(int spacingBetweenItemsDp_Int);

    /**
     * The list is marked non-null, so an empty list is the way to give no nested models.
     */
    CarouselHorizontalItemViewBuilder setModels(@NonNull List<? extends EpoxyModel<?>> models);

    /**
     * The parameter is a float, so the signature accepts fractional counts such as 1.5.
     */
    CarouselHorizontalItemViewBuilder setNumViewsToShowOnScreen(float numViewsToShowOnScreen_Float);

    CarouselHorizontalItemViewBuilder setInitialPrefetchItemCount(int initialPrefetchItemCount_Int);

    CarouselHorizontalItemViewBuilder setHasFixedSize(boolean hasFixedSize_Boolean);

    /**
     * setPaddingDp takes a value in dp, setPaddingRes takes a dimension resource id, and
     * setPadding takes a nullable Carousel.Padding.
     */
    CarouselHorizontalItemViewBuilder setPaddingDp(@Dimension(unit = Dimension.DP) int dp);

    CarouselHorizontalItemViewBuilder setPadding(@Nullable Carousel.Padding padding);

    CarouselHorizontalItemViewBuilder setPaddingRes(@DimenRes int res);

    /**
     * The parameter is marked nullable with the JetBrains annotation rather than the AndroidX one
     * used elsewhere, so passing null is allowed.
     */
    CarouselHorizontalItemViewBuilder setOnLayoutChangeListener(@org.jetbrains.annotations.Nullable View.OnLayoutChangeListener onLayoutChangeListener_OnLayoutChangeListener);
}
