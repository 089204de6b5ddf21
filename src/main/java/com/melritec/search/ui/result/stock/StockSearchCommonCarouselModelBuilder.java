/*
 * Declares the chained setters for a StockSearchCommonCarouselModel. Each call returns the
 * builder, so the models, listeners, id, layout and span override can be set in one expression.
 */
package com.melritec.search.ui.result.stock;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.uiLib.epoxy.CommonCarousel;

import java.util.List;

/**
 * Marks a Kotlin DSL scope: inside nested model-building lambdas, an outer builder's methods can't
 * be called without naming it.
 */
@EpoxyBuildScope
public interface StockSearchCommonCarouselModelBuilder {
    StockSearchCommonCarouselModelBuilder models(List<EpoxyModel<?>> models);

    StockSearchCommonCarouselModelBuilder onBind(OnModelBoundListener<StockSearchCommonCarouselModel, CommonCarousel> value);

    StockSearchCommonCarouselModelBuilder onUnbind(OnModelUnboundListener<StockSearchCommonCarouselModel, CommonCarousel> value);

    StockSearchCommonCarouselModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StockSearchCommonCarouselModel, CommonCarousel> value);

    StockSearchCommonCarouselModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<StockSearchCommonCarouselModel, CommonCarousel> value);

    /**
     * Each id overload turns its parts into the model's id; rows in one list need different ids
     * for Epoxy to tell them apart.
     */
    StockSearchCommonCarouselModelBuilder id(long id);

    StockSearchCommonCarouselModelBuilder id(long id1, long id2);

    StockSearchCommonCarouselModelBuilder id(@Nullable CharSequence key);

    StockSearchCommonCarouselModelBuilder id(@Nullable CharSequence key, long id);

    StockSearchCommonCarouselModelBuilder id(@Nullable CharSequence id1, @Nullable CharSequence... id2);

    StockSearchCommonCarouselModelBuilder id(@Nullable Number... ids);

    /**
     * Replaces the model's default layout.
     */
    StockSearchCommonCarouselModelBuilder layout(@LayoutRes int layoutRes);

    StockSearchCommonCarouselModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
