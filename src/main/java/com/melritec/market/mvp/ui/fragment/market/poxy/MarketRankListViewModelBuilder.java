/*
 * Lists the chainable setters for a rank list row that holds nested Epoxy models: fixed-size and
 * prefetch settings, visible item count, padding, margin, ids and the four listeners. Every method
 * returns the builder so calls can chain.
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
import java.util.Arrays;
import java.util.BitSet;
import java.util.List;
import org.jetbrains.annotations.NotNull;

/**
 * Builder interface for {@link MarketRankListViewModel}.
 */
@EpoxyBuildScope
public interface MarketRankListViewModelBuilder {
    MarketRankListViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    MarketRankListViewModelBuilder setHasFixedSize(boolean hasFixedSize);

    MarketRankListViewModelBuilder id(long id);

    MarketRankListViewModelBuilder id(long id1, long id2);

    /**
     * Each idFrom method has a matching id overload further down; those overloads take arrays
     * instead of varargs.
     */
    MarketRankListViewModelBuilder idFromSequence(@Nullable CharSequence id);

    MarketRankListViewModelBuilder idFromSequenceAndLong(@Nullable CharSequence id, long id2);

    MarketRankListViewModelBuilder idFromSequences(@Nullable CharSequence id1, @Nullable CharSequence... charSequences);

    MarketRankListViewModelBuilder idFromNumbers(@Nullable Number... ids);

    MarketRankListViewModelBuilder setInitialPrefetchItemCount(int initialPrefetchItemCount);

    MarketRankListViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The margin array must not be null, and its length is not fixed by this interface.
     */
    MarketRankListViewModelBuilder setMargin(@NotNull int[] margin);

    /**
     * Nested models come as a non-null list that may mix any model types.
     */
    MarketRankListViewModelBuilder setModels(@NonNull List<? extends EpoxyModel<?>> models);

    /**
     * Takes a float, so a fractional number of visible items can be given.
     */
    MarketRankListViewModelBuilder setNumViewsToShowOnScreen(float numViewsToShowOnScreen);

    /**
     * The listener setters here are named onModelBound, onModelUnbound and so on, rather than
     * onBind and onUnbind.
     */
    MarketRankListViewModelBuilder onModelBound(OnModelBoundListener<MarketRankListViewModel, MarketRankListView> listener);

    MarketRankListViewModelBuilder onModelUnbound(OnModelUnboundListener<MarketRankListViewModel, MarketRankListView> listener);

    MarketRankListViewModelBuilder onModelVisibilityChanged(OnModelVisibilityChangedListener<MarketRankListViewModel, MarketRankListView> listener);

    MarketRankListViewModelBuilder onModelVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketRankListViewModel, MarketRankListView> listener);

    /**
     * Padding may be given here as a Carousel.Padding object, or as a dimension resource through
     * setPaddingRes.
     */
    MarketRankListViewModelBuilder setPadding(@Nullable Carousel.Padding padding);

    MarketRankListViewModelBuilder id(@Nullable CharSequence id);

    MarketRankListViewModelBuilder id(@Nullable CharSequence id, long id2);

    MarketRankListViewModelBuilder id(@Nullable CharSequence id1, @Nullable CharSequence[] charSequences);

    MarketRankListViewModelBuilder id(@Nullable Number[] ids);

    MarketRankListViewModelBuilder setPaddingRes(@DimenRes int paddingRes);
}
