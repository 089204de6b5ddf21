package com.melritec.market.mvp.ui.fragment.market.poxy;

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

import org.jetbrains.annotations.NotNull;

/**
 * Builder interface for {@link MarketRankListViewModel}.
 */
@EpoxyBuildScope
public interface MarketRankListViewModelBuilder {
    /**
     * Chained builder; each setter returns the builder. The id overloads give the model its
     * identity among its siblings.
     */
    MarketRankListViewModelBuilder id(long id);

    MarketRankListViewModelBuilder id(long id1, long id2);

    MarketRankListViewModelBuilder id(@Nullable CharSequence key);

    MarketRankListViewModelBuilder id(@Nullable CharSequence key, long secondaryKey);

    MarketRankListViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    MarketRankListViewModelBuilder id(@Nullable Number... keys);

    MarketRankListViewModelBuilder onBind(OnModelBoundListener<MarketRankListViewModel, MarketRankListView> onModelBoundListener);

    MarketRankListViewModelBuilder onUnbind(OnModelUnboundListener<MarketRankListViewModel, MarketRankListView> onModelUnboundListener);

    MarketRankListViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<MarketRankListViewModel, MarketRankListView> onModelVisibilityStateChangedListener);

    MarketRankListViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<MarketRankListViewModel, MarketRankListView> onModelVisibilityChangedListener);

    MarketRankListViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Child models for this list; must not be null.
     */
    MarketRankListViewModelBuilder models(@NonNull List<? extends EpoxyModel<?>> models);

    /**
     * Span array; must not be null.
     */
    MarketRankListViewModelBuilder setSpans(@NotNull int[] spans);

    /**
     * Raw float spacing, separate from the resource-based setSpacingRes.
     */
    MarketRankListViewModelBuilder setSpacing(float spacing);

    MarketRankListViewModelBuilder setNumViewsToShow(int numViewsToShow);

    MarketRankListViewModelBuilder setHasFixedSize(boolean hasFixedSize);

    /**
     * Peek size is given in dp.
     */
    MarketRankListViewModelBuilder setPeekSize(@Dimension(unit = Dimension.DP) int peekSize);

    MarketRankListViewModelBuilder setPadding(@Nullable Carousel.b_2 padding);

    /**
     * Takes a dimension resource id, not a raw value.
     */
    MarketRankListViewModelBuilder setSpacingRes(@DimenRes int spacingRes);
}
