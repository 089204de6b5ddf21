/*
 * Declares the chainable settings for a list model whose view holds a nested row of child models,
 * named industry cycle here. The calls cover the children to show (setModels), how the row is
 * sized and loaded (numViewsToShowOnScreen, initialPrefetchItemCount, hasFixedSize), three
 * alternative ways to give padding, identity, and the bind, unbind and visibility listeners. Every
 * call returns the builder so calls can be chained, and @EpoxyBuildScope keeps Kotlin DSL blocks
 * from reaching an outer builder implicitly.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;
import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import java.util.BitSet;
import java.util.List;

/**
 * Generated builder used to build epoxy models for {@link MarketIndustryCycleView}.
 */
@EpoxyBuildScope
public interface MarketIndustryCycleViewModelBuilder {
    /**
     * Sets the RecyclerView hint that the row's size does not change with its content.
     */
    MarketIndustryCycleViewModelBuilder setHasFixedSize(boolean hasFixedSize);

    MarketIndustryCycleViewModelBuilder setId(long id);

    MarketIndustryCycleViewModelBuilder setIdPair(long id1, long id2);

    MarketIndustryCycleViewModelBuilder setIdString(@Nullable CharSequence id);

    MarketIndustryCycleViewModelBuilder setIdStringAndLong(@Nullable CharSequence key, long value);

    MarketIndustryCycleViewModelBuilder setIdStrings(@Nullable CharSequence key, @Nullable CharSequence... values);

    MarketIndustryCycleViewModelBuilder setIds(@Nullable Number... objects);

    /**
     * Sets how many nested items are prefetched when the row first comes into view.
     */
    MarketIndustryCycleViewModelBuilder setInitialPrefetchItemCount(int initialPrefetchItemCount);

    MarketIndustryCycleViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Takes the required, non-null list of child models, and models of any type may be mixed.
     */
    MarketIndustryCycleViewModelBuilder setModels(@NonNull List<? extends EpoxyModel<?>> models);

    /**
     * Takes a float, so a fraction such as 2.5 can be passed to ask for two whole children and
     * half of a third.
     */
    MarketIndustryCycleViewModelBuilder setNumViewsToShowOnScreen(float numViewsToShowOnScreen);

    MarketIndustryCycleViewModelBuilder onBind(OnModelBoundListener<MarketIndustryCycleViewModel, MarketIndustryCycleView> listener);

    MarketIndustryCycleViewModelBuilder onUnbind(OnModelUnboundListener<MarketIndustryCycleViewModel, MarketIndustryCycleView> listener);

    MarketIndustryCycleViewModelBuilder onVisibilityChangedListener(OnModelVisibilityChangedListener<MarketIndustryCycleViewModel, MarketIndustryCycleView> onVisibilityChangedListener);

    MarketIndustryCycleViewModelBuilder onVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<MarketIndustryCycleViewModel, MarketIndustryCycleView> onVisibilityStateChangedListener);

    /**
     * Sets padding as a Carousel.Padding object, and null is accepted.
     */
    MarketIndustryCycleViewModelBuilder setPadding(@Nullable Carousel.Padding padding);

    MarketIndustryCycleViewModelBuilder id(long id);

    /**
     * Sets padding as a single dp value, one of the three padding forms alongside setPadding and
     * setPaddingRes.
     */
    MarketIndustryCycleViewModelBuilder setPaddingDp(@Dimension(unit = Dimension.DP) int paddingDp);

    MarketIndustryCycleViewModelBuilder id(long id1, long id2);

    MarketIndustryCycleViewModelBuilder id(@Nullable CharSequence id);

    MarketIndustryCycleViewModelBuilder id(@Nullable CharSequence key, long value);

    /**
     * Sets padding as a dimension resource id.
     */
    MarketIndustryCycleViewModelBuilder setPaddingRes(@DimenRes int paddingRes);

    /**
     * This is the explicit-array form of the key-plus-strings id, matching the varargs
     * setIdStrings.
     */
    MarketIndustryCycleViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence[] values);

    MarketIndustryCycleViewModelBuilder id(@Nullable Number[] objects);

    MarketIndustryCycleViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
