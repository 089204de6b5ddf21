/*
 * Chainable setters for MarketConceptViewModel, the carousel row of a market home section. Each
 * call returns the builder, so a row can be described in one chain of id, models, padding and
 * sizing calls.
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
 * Marks a Kotlin DSL scope: inside a nested builder block, the outer builder's setters cannot be
 * called without naming that builder.
 */
@EpoxyBuildScope
public interface MarketConceptViewModelBuilder {
    /**
     * Tells the carousel's RecyclerView that changes to its items do not change its own size.
     */
    MarketConceptViewModelBuilder hasFixedSize(boolean hasFixedSize_Boolean);

    MarketConceptViewModelBuilder id(long id);

    MarketConceptViewModelBuilder id(long id1, long id2);

    MarketConceptViewModelBuilder id(@Nullable CharSequence key);

    MarketConceptViewModelBuilder id(@Nullable CharSequence key, long id);

    MarketConceptViewModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2Array);

    MarketConceptViewModelBuilder id(@Nullable Number... value);

    /**
     * Sets how many nested items are prefetched when the row comes close to the screen.
     */
    MarketConceptViewModelBuilder initialPrefetchItemCount(int initialPrefetchItemCount);

    MarketConceptViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The item models the carousel shows, such as concept cards. A null list is not allowed.
     */
    MarketConceptViewModelBuilder models(@NonNull List<? extends EpoxyModel<?>> models);

    /**
     * Sizes each item so that this many fit across the carousel; 2.5 shows two full items and half
     * of a third.
     */
    MarketConceptViewModelBuilder numViewsToShowOnScreen(float numViewsToShowOnScreen);

    MarketConceptViewModelBuilder onBind(OnModelBoundListener<MarketConceptViewModel, MarketConceptView> clickListener);

    MarketConceptViewModelBuilder onUnbind(OnModelUnboundListener<MarketConceptViewModel, MarketConceptView> visibilityStateListener);

    MarketConceptViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketConceptViewModel, MarketConceptView> scrollListener);

    MarketConceptViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketConceptViewModel, MarketConceptView> visibilityChangedListener);

    /**
     * Padding can be given three ways: as an object, as one value in dp, or as a dimension
     * resource.
     */
    MarketConceptViewModelBuilder padding(@Nullable Carousel.Padding padding);

    MarketConceptViewModelBuilder paddingDp(@Dimension(unit = 0) int paddingDp);

    MarketConceptViewModelBuilder paddingRes(@DimenRes int paddingRes);

    MarketConceptViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
