/*
 * Declares a chainable builder contract for an Epoxy carousel-style model of MarketIndexPoxyView.
 * Each call returns the builder, so data, carousel layout, id and listener settings chain in one
 * expression. It takes a nullable list of GlobalHotETFData alongside a required list of child
 * Epoxy models. Padding can be given in three forms: a resource, a dp value or a Carousel.Padding
 * object. The id methods are plain id overloads keyed by text, text with varargs, text with a
 * long, one long or two longs, while idNumbers keeps a separate name.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvvm.entity.GlobalHotETFData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface MarketIndexPoxyViewBuilder {
    /**
     * Accepts any list whose elements extend GlobalHotETFData, and null is allowed, unlike the
     * model list passed to setModels.
     */
    MarketIndexPoxyViewBuilder setGlobalHotEtfs(@Nullable List<? extends GlobalHotETFData> data);

    MarketIndexPoxyViewBuilder setViewVisible(int viewVisible);

    MarketIndexPoxyViewBuilder idNumbers(@androidx.annotation.Nullable Number... id);

    /**
     * The bound, unbound and visibility listeners are typed to the MarketIndexPoxyViewModel and
     * view pair, so each callback receives both.
     */
    MarketIndexPoxyViewBuilder onBind(OnModelBoundListener<MarketIndexPoxyViewModel, MarketIndexPoxyView> listener);

    MarketIndexPoxyViewBuilder id(@androidx.annotation.Nullable CharSequence id);

    MarketIndexPoxyViewBuilder id(@androidx.annotation.Nullable CharSequence id,
                                           @androidx.annotation.Nullable CharSequence... id1);

    MarketIndexPoxyViewBuilder id(@androidx.annotation.Nullable CharSequence key,
                                              long value);

    MarketIndexPoxyViewBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketIndexPoxyViewModel, MarketIndexPoxyView> listener);

    MarketIndexPoxyViewBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketIndexPoxyViewModel, MarketIndexPoxyView> listener);

    MarketIndexPoxyViewBuilder onUnbind(OnModelUnboundListener<MarketIndexPoxyViewModel, MarketIndexPoxyView> listener);

    MarketIndexPoxyViewBuilder id(long id);

    MarketIndexPoxyViewBuilder id(long id1, long id2);

    MarketIndexPoxyViewBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Must not be null; the wildcard lets a list of any EpoxyModel subtype be passed without
     * casting.
     */
    MarketIndexPoxyViewBuilder setModels(@NonNull List<? extends EpoxyModel<?>> models);

    /**
     * How many cards the carousel shows on screen at once; a fraction shows part of the next one.
     */
    MarketIndexPoxyViewBuilder setNumViewsToShowOnScreen(float numViewsToShowOnScreen);

    MarketIndexPoxyViewBuilder setPaddingRes(int paddingRes);

    MarketIndexPoxyViewBuilder setHasFixedSize(boolean hasFixedSize);

    MarketIndexPoxyViewBuilder setPaddingDp(@Dimension(unit = Dimension.DP) int paddingDp);

    /**
     * Takes padding as a Carousel.Padding object instead of a single number; null is accepted.
     */
    MarketIndexPoxyViewBuilder setCarouselPadding(@androidx.annotation.Nullable Carousel.Padding coreModelPadding);

    MarketIndexPoxyViewBuilder setInitialPrefetchItemCount(int numItemsToPrefetch);

    MarketIndexPoxyViewBuilder setOnLayoutChangeListener(@Nullable View.OnLayoutChangeListener listener);
}
