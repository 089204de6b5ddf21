/*
 * Declares the chainable setters a controller calls on the industry grid carousel's model; every
 * setter returns the builder, so calls can be strung together. The listener setters are typed to
 * CarouselGrideItemViewModel and CarouselGrideItemView, so callbacks receive that model and view.
 */
package com.melritec.market.mvp.ui.widget.industry;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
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

/**
 * The builder side of {@link CarouselGrideItemViewModel}: what a controller sets on the industry
 * grid carousel's model.
 */
@EpoxyBuildScope
public interface CarouselGrideItemViewModelBuilder {
    CarouselGrideItemViewModelBuilder setHasFixedSize(boolean hasFixedSize);
    /**
     * The six id setters take one long, two longs, a CharSequence, a CharSequence with a long,
     * several CharSequences, or several Numbers, covering each way an Epoxy model id can be given.
     */
    CarouselGrideItemViewModelBuilder setIdLong(long id);
    CarouselGrideItemViewModelBuilder setIdLongs(long id, long id2);
    CarouselGrideItemViewModelBuilder setId(@Nullable CharSequence charSequence);
    CarouselGrideItemViewModelBuilder setIdWithLong(@Nullable CharSequence charSequence, long id);
    CarouselGrideItemViewModelBuilder setIdWithSequences(@Nullable CharSequence charSequence, @Nullable CharSequence... charSequences);
    CarouselGrideItemViewModelBuilder setIds(@Nullable Number... numbers);
    CarouselGrideItemViewModelBuilder setInitialPrefetchItemCount(int initialPrefetchItemCount);
    CarouselGrideItemViewModelBuilder layout(@LayoutRes int layoutRes);
    /**
     * The list must be non-null; its elements may be Epoxy models of any view type.
     */
    CarouselGrideItemViewModelBuilder setModels(@NonNull List<? extends EpoxyModel<?>> models);
    /**
     * A float, so a fractional count such as 2.5 leaves part of a further item in view.
     */
    CarouselGrideItemViewModelBuilder setNumViewsToShowOnScreen(float numViewsToShowOnScreen);
    CarouselGrideItemViewModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    CarouselGrideItemViewModelBuilder setOnModelBoundListener(OnModelBoundListener<CarouselGrideItemViewModel, CarouselGrideItemView> onModelBoundListener);
    CarouselGrideItemViewModelBuilder setOnModelUnboundListener(OnModelUnboundListener<CarouselGrideItemViewModel, CarouselGrideItemView> onModelUnboundListener);
    CarouselGrideItemViewModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<CarouselGrideItemViewModel, CarouselGrideItemView> onVisibilityChangedListener);
    CarouselGrideItemViewModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<CarouselGrideItemViewModel, CarouselGrideItemView> onVisibilityStateChangedListener);
    /**
     * Padding can be given three ways: a Carousel.Padding object, a single value in dp, or a
     * dimension resource.
     */
    CarouselGrideItemViewModelBuilder setPadding(@Nullable Carousel.Padding padding);
    CarouselGrideItemViewModelBuilder setPaddingDp(@Dimension(unit = Dimension.DP) int paddingDp);
    CarouselGrideItemViewModelBuilder setPaddingRes(@DimenRes int paddingRes);
}
