/*
 * Declares the chainable setters that StockDetailShareholderDetailHeaderViewModel implements:
 * three sort-related values, the scroll manager, four listeners, six id overloads and a span
 * override. Each setter returns the builder, so calls can be chained on one model.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.android.libui.scroll.SyncScrollerManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * A builder interface to be implemented by {@link StockDetailShareholderDetailHeaderViewModel}.
 */
@EpoxyBuildScope
public interface StockDetailShareholderDetailHeaderViewModelBuilder {
    
    /**
     * @param syncScrollManager 同步滚动管理
     */
    StockDetailShareholderDetailHeaderViewModelBuilder syncScrollManager(@Nullable SyncScrollerManager syncScrollManager);

    /**
     * Like the other id overloads, the implementation forwards it to the base-class id and returns
     * the same model.
     */
    StockDetailShareholderDetailHeaderViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    /**
     * The implementation stores the listener and calls it from handlePostBind, before the view's
     * afterPropsSet.
     */
    StockDetailShareholderDetailHeaderViewModelBuilder onBind(OnModelBoundListener<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> onBind);

    /**
     * @param sortField 排序字段
     */
    StockDetailShareholderDetailHeaderViewModelBuilder sortField(@Nullable String sortField);

    StockDetailShareholderDetailHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    StockDetailShareholderDetailHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys);

    StockDetailShareholderDetailHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    /**
     * The implementation calls this listener before the base class handles the visibility state.
     */
    StockDetailShareholderDetailHeaderViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> listener);

    /**
     * The implementation passes the listener the visible percentages and sizes before the base
     * class sees them.
     */
    StockDetailShareholderDetailHeaderViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> listener);

    /**
     * The implementation calls this after the base-class unbind and before the view's sort
     * callback is cleared.
     */
    StockDetailShareholderDetailHeaderViewModelBuilder onUnbind(OnModelUnboundListener<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> listener);

    /**
     * The implementation pushes this to the view on bind and clears it from the view on unbind. A
     * rebind re-sends it only when it changes between null and non-null.
     */
    StockDetailShareholderDetailHeaderViewModelBuilder sortCallback(@Nullable Function1<? super StockDetailShareholderDetailHeaderView.SortInfo, Unit> sortCallback);

    /**
     * @param sortOrder 排序顺序
     */
    StockDetailShareholderDetailHeaderViewModelBuilder sortOrder(@Nullable String sortOrder);

    StockDetailShareholderDetailHeaderViewModelBuilder id(long id);

    StockDetailShareholderDetailHeaderViewModelBuilder id(long id, long id2);

    /**
     * The implementation forwards the callback to the base class and returns the same model.
     */
    StockDetailShareholderDetailHeaderViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
