/*
 * Declares what a caller can set on a MarketTemperatureAndTitleBarViewModel for a
 * MarketTemperatureAndTitleBarView: ids, a layout resource, the item and market, the bound,
 * unbound and visibility listeners, and a span-size override. Each method returns the builder.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvvm.entity.TemperatureMarketDataItem;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Builder of {@link MarketTemperatureAndTitleBarViewModel}: its setters chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface MarketTemperatureAndTitleBarViewModelBuilder {
    /**
     * The id overloads take numbers or text, singly or several at once.
     */
    MarketTemperatureAndTitleBarViewModelBuilder id(long id);

    MarketTemperatureAndTitleBarViewModelBuilder id(long id1, long id2);

    MarketTemperatureAndTitleBarViewModelBuilder id(@androidx.annotation.Nullable CharSequence value);

    MarketTemperatureAndTitleBarViewModelBuilder id(@androidx.annotation.Nullable CharSequence value, long otherId);

    MarketTemperatureAndTitleBarViewModelBuilder id(@androidx.annotation.Nullable CharSequence value1, @androidx.annotation.Nullable CharSequence... rest);

    MarketTemperatureAndTitleBarViewModelBuilder id(@androidx.annotation.Nullable Number... rest);

    /**
     * The view shows only its title when the item is null.
     */
    MarketTemperatureAndTitleBarViewModelBuilder setItemData(@Nullable TemperatureMarketDataItem itemData);

    MarketTemperatureAndTitleBarViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * In the view, a null market becomes an empty string in the title.
     */
    MarketTemperatureAndTitleBarViewModelBuilder setMarket(@Nullable String market);

    /**
     * The listener types name both the model and the view, so callbacks get both typed.
     */
    MarketTemperatureAndTitleBarViewModelBuilder setBoundListener(OnModelBoundListener<MarketTemperatureAndTitleBarViewModel, MarketTemperatureAndTitleBarView> listener);

    /**
     * Takes an OnModelUnboundListener, so it is the hook for unbinding.
     */
    MarketTemperatureAndTitleBarViewModelBuilder setDetachedListener(OnModelUnboundListener<MarketTemperatureAndTitleBarViewModel, MarketTemperatureAndTitleBarView> listener);

    MarketTemperatureAndTitleBarViewModelBuilder setVisibilityListener(OnModelVisibilityChangedListener<MarketTemperatureAndTitleBarViewModel, MarketTemperatureAndTitleBarView> listener);

    /**
     * Accepts a null callback.
     */
    MarketTemperatureAndTitleBarViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    MarketTemperatureAndTitleBarViewModelBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<MarketTemperatureAndTitleBarViewModel, MarketTemperatureAndTitleBarView> listener);
}
