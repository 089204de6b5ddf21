/*
 * Declares the chained setters for a carousel model bound to a CarouselHorizontalStaggeredView,
 * and every method returns the builder so calls can be strung together in one expression. Besides
 * the Epoxy id and lifecycle listener setters, it exposes carousel settings: the child model list,
 * padding, initial prefetch count, fixed size and a layout-change listener. @EpoxyBuildScope marks
 * it as a builder scope for Epoxy's build DSL.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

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
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.List;

@EpoxyBuildScope
public interface CarouselHorizontalStaggeredModelBuilder {

    /**
     * The id setters take numbers, a string, several strings, a string plus a long, or two longs;
     * each one sets the model's identity, which Epoxy uses when it diffs models.
     */
    CarouselHorizontalStaggeredModelBuilder setIds(@Nullable Number... ids);

    CarouselHorizontalStaggeredModelBuilder setBoundListener(com.airbnb.epoxy.OnModelBoundListener<CarouselHorizontalStaggeredModel,CarouselHorizontalStaggeredView> boundListener);

    CarouselHorizontalStaggeredModelBuilder idFromString(@Nullable CharSequence key);

    CarouselHorizontalStaggeredModelBuilder idFromStrings(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    CarouselHorizontalStaggeredModelBuilder idFromStringAndLong(@Nullable CharSequence key, long num);

    CarouselHorizontalStaggeredModelBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<CarouselHorizontalStaggeredModel,CarouselHorizontalStaggeredView> visibilityStateListener);

    CarouselHorizontalStaggeredModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<CarouselHorizontalStaggeredModel,CarouselHorizontalStaggeredView> visibilityChangedListener);

    CarouselHorizontalStaggeredModelBuilder setUnboundListener(OnModelUnboundListener<CarouselHorizontalStaggeredModel,CarouselHorizontalStaggeredView> unboundListener);

    CarouselHorizontalStaggeredModelBuilder idFromLong(long id);

    CarouselHorizontalStaggeredModelBuilder idFromTwoLongs(long id, long id2);

    CarouselHorizontalStaggeredModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Takes the child models the carousel shows; the parameter is annotated non-null, so an empty
     * list should be passed instead of null.
     */
    CarouselHorizontalStaggeredModelBuilder setModels(@NonNull List<? extends EpoxyModel<?>> models);

    /**
     * Padding can be given four ways: a float dp value, an int pixel value, a dimension resource
     * id, or a nullable Carousel.Padding object.
     */
    CarouselHorizontalStaggeredModelBuilder setPaddingDp(float dp);

    CarouselHorizontalStaggeredModelBuilder setInitialPrefetchItemCount(int initialPrefetchItemCount);

    CarouselHorizontalStaggeredModelBuilder setHasFixedSize(boolean hasFixedSize);

    CarouselHorizontalStaggeredModelBuilder setPaddingPx(@Dimension(unit = 0) int paddingPx);

    CarouselHorizontalStaggeredModelBuilder setPadding(@Nullable Carousel.Padding padding);

    CarouselHorizontalStaggeredModelBuilder setPaddingRes(@DimenRes int paddingRes);

    /**
     * This parameter uses the JetBrains Nullable annotation rather than the androidx one, so null
     * is accepted here as well.
     */
    CarouselHorizontalStaggeredModelBuilder setLayoutChangeListener(@org.jetbrains.annotations.Nullable View.OnLayoutChangeListener onLayoutChangeListener);
}
