/*
 * Declares the chainable setters that StockDetailShareholderHeaderViewModel implements: one
 * property (the scroll manager), four listeners, six id overloads and a span override. Each setter
 * returns the builder, so calls can be chained on one model.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.android.libui.scroll.SyncScrollerManager;

import org.jetbrains.annotations.Nullable;

/**
 * A builder interface to be implemented by {@link StockDetailShareholderHeaderViewModel}.
 */
@EpoxyBuildScope
public interface StockDetailShareholderHeaderViewModelBuilder {
    
    /**
     * @param syncScrollManager 同步滚动管理
     */
    StockDetailShareholderHeaderViewModelBuilder syncScrollManager(@Nullable SyncScrollerManager syncScrollManager);

    /**
     * The implementation forwards each id overload unchanged to the base-class id and returns the
     * same model.
     */
    StockDetailShareholderHeaderViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    /**
     * The implementation calls this listener after bind and before the view's afterPropsSet.
     */
    StockDetailShareholderHeaderViewModelBuilder onBind(OnModelBoundListener<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> onBind);

    StockDetailShareholderHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    StockDetailShareholderHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys);

    StockDetailShareholderHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    /**
     * The implementation calls this before the base class handles the state.
     */
    StockDetailShareholderHeaderViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> listener);

    /**
     * The implementation passes the visible percentages and sizes to this listener before the base
     * class.
     */
    StockDetailShareholderHeaderViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> listener);

    /**
     * The implementation calls this after the base-class unbind and changes nothing else on the
     * view.
     */
    StockDetailShareholderHeaderViewModelBuilder onUnbind(OnModelUnboundListener<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> listener);

    StockDetailShareholderHeaderViewModelBuilder id(long id);

    StockDetailShareholderHeaderViewModelBuilder id(long id, long id2);

    /**
     * The implementation forwards the callback to the base class and returns the same model.
     */
    StockDetailShareholderHeaderViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

}
