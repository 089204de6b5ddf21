/*
 * Declares the chained calls that configure a MarketIndustryTabChildViewModel around a
 * MarketIndustryTabChildView. They cover a night flag, a tab index, sort indicators and a sort
 * listener, plus the Epoxy ids, lifecycle listeners and spanSizeOverride. Each call returns the
 * builder so calls can be chained.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvvm.entity.IndustrySortIndicators;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@EpoxyBuildScope
public interface MarketIndustryTabChildViewModelBuilder {
    /**
     * Unlike MarketIndexItemPoxyModelBuilder, this interface declares no layout method.
     */
    MarketIndustryTabChildViewModelBuilder setNight(boolean night);

    MarketIndustryTabChildViewModelBuilder setTabIndex(int tabIndex);

    /**
     * The id overloads take the same argument shapes as the EpoxyModel id methods.
     */
    MarketIndustryTabChildViewModelBuilder id(@Nullable Number... identifiers);

    MarketIndustryTabChildViewModelBuilder onBind(
            OnModelBoundListener<MarketIndustryTabChildViewModel, MarketIndustryTabChildView> bindListener);

    MarketIndustryTabChildViewModelBuilder id(@Nullable CharSequence key);

    MarketIndustryTabChildViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... idPrefixes);

    MarketIndustryTabChildViewModelBuilder id(@Nullable CharSequence key, long id);

    MarketIndustryTabChildViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<MarketIndustryTabChildViewModel, MarketIndustryTabChildView> visibilityStateListener);

    MarketIndustryTabChildViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<MarketIndustryTabChildViewModel, MarketIndustryTabChildView> visibilityListener);

    MarketIndustryTabChildViewModelBuilder onUnbind(
            OnModelUnboundListener<MarketIndustryTabChildViewModel, MarketIndustryTabChildView> unbindListener);

    MarketIndustryTabChildViewModelBuilder id(long id);

    MarketIndustryTabChildViewModelBuilder id(long id1, long id2);

    MarketIndustryTabChildViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The sort listener is declared nullable, while setSortIndicators below requires a non-null
     * list.
     */
    MarketIndustryTabChildViewModelBuilder setSortListener(
            @org.jetbrains.annotations.Nullable MarketIndustryTabChildView.ChildClickListener sortListener);

    MarketIndustryTabChildViewModelBuilder setSortIndicators(@NotNull List<IndustrySortIndicators> sortIndicators);
}
