/*
 * Declares chainable setters for a shareholder row model: a scroll manager and a
 * CompanyShareHolderBean2 shareholder, plus four listener setters, six id overloads and a span
 * override. Each setter returns the builder, so several calls can configure one model in a single
 * chain.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.android.libui.scroll.SyncScrollerManager;
import com.melritec.market.mvvm.entity.CompanyShareHolderBean2;

import org.jetbrains.annotations.Nullable;

/**
 * A builder interface to be implemented by {@link StockDetailShareholderItemViewModel}.
 */
@EpoxyBuildScope
public interface StockDetailShareholderItemViewModelBuilder {
    
    /**
     * @param syncScrollManager 同步滚动管理
     */
    StockDetailShareholderItemViewModelBuilder syncScrollManager(@Nullable SyncScrollerManager syncScrollManager);

    /**
     * @param shareholder 股东
     */
    StockDetailShareholderItemViewModelBuilder shareholder(@Nullable CompanyShareHolderBean2 shareholder);

    /**
     * One of six id overloads, which differ only in the kinds of keys accepted: numbers, character
     * sequences, longs or mixes of them.
     */
    StockDetailShareholderItemViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    /**
     * The listener type is parameterized with StockDetailShareholderItemViewModel and
     * StockDetailShareholderItemView, so the listener is typed to that model and view.
     */
    StockDetailShareholderItemViewModelBuilder onBind(OnModelBoundListener<StockDetailShareholderItemViewModel, StockDetailShareholderItemView> onBind);

    StockDetailShareholderItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    StockDetailShareholderItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys);

    StockDetailShareholderItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    /**
     * The state and visibility listeners use the same model and view type parameters as onBind.
     */
    StockDetailShareholderItemViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StockDetailShareholderItemViewModel, StockDetailShareholderItemView> listener);

    StockDetailShareholderItemViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<StockDetailShareholderItemViewModel, StockDetailShareholderItemView> listener);

    StockDetailShareholderItemViewModelBuilder onUnbind(OnModelUnboundListener<StockDetailShareholderItemViewModel, StockDetailShareholderItemView> listener);

    StockDetailShareholderItemViewModelBuilder id(long id);

    StockDetailShareholderItemViewModelBuilder id(long id, long id2);

    /**
     * Takes a nullable EpoxyModel.SpanSizeOverrideCallback and returns the builder, like the other
     * setters.
     */
    StockDetailShareholderItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

}
