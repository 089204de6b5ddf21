/*
 * Declares the chainable calls that configure a model of MarketIntradedayFinancePoxy: the three
 * column titles, plus the layout resource, id, span size and bind, unbind and visibility
 * callbacks. Every call returns the builder, so the calls chain in any order.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.R;
import org.jetbrains.annotations.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * A builder interface for model {@link MarketIntradedayFinancePoxyModel}.
 */
@EpoxyBuildScope
public interface MarketIntradedayFinancePoxyBuilder {
    /**
     * Each id overload sets the model's id, which tells this model apart from other models across
     * rebuilds.
     */
    MarketIntradedayFinancePoxyBuilder id(long id);

    MarketIntradedayFinancePoxyBuilder id(long id1, long id2);

    MarketIntradedayFinancePoxyBuilder id(@androidx.annotation.Nullable CharSequence key);

    MarketIntradedayFinancePoxyBuilder id(@androidx.annotation.Nullable CharSequence key1, long key2);

    MarketIntradedayFinancePoxyBuilder id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... keys2);

    MarketIntradedayFinancePoxyBuilder id(@androidx.annotation.Nullable Number... keys);

    /**
     * Sets the layout resource used for the model's view.
     */
    MarketIntradedayFinancePoxyBuilder layout(@LayoutRes int layoutRes);

    /**
     * Called with the model and its view when the model is bound.
     */
    MarketIntradedayFinancePoxyBuilder onBind(OnModelBoundListener<MarketIntradedayFinancePoxyModel, MarketIntradedayFinancePoxy> listener);

    MarketIntradedayFinancePoxyBuilder onUnbind(OnModelUnboundListener<MarketIntradedayFinancePoxyModel, MarketIntradedayFinancePoxy> listener);

    MarketIntradedayFinancePoxyBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketIntradedayFinancePoxyModel, MarketIntradedayFinancePoxy> listener);

    MarketIntradedayFinancePoxyBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketIntradedayFinancePoxyModel, MarketIntradedayFinancePoxy> listener);

    /**
     * Sets the callback that decides how many grid spans the model takes.
     */
    MarketIntradedayFinancePoxyBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The view only stores each title and shows it when its render runs; a null title shows as
     * empty text.
     */
    MarketIntradedayFinancePoxyBuilder titleName1(@Nullable String titleName1);

    MarketIntradedayFinancePoxyBuilder titleName2(@Nullable String titleName2);

    MarketIntradedayFinancePoxyBuilder titleName3(@Nullable String titleName3);
}

