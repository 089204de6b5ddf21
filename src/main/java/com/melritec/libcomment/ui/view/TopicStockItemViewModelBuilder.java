/*
 * Declares the chainable setup calls for a TopicStockItemViewModel shown in a TopicStockItemView.
 * These cover the stock type, code, name and symbol, the market type and text, the trend color and
 * plain color, the price and change text, and the trend mention points. The id overloads, the
 * lifecycle listeners, span size and layout are declared as well. Every method returns the
 * builder, so calls chain in any order.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.TopicStockTrendMentionPoint;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface TopicStockItemViewModelBuilder {

    /**
     * stockType, marketType, trendColor and color are plain ints, and nothing here restricts their
     * range.
     */
    TopicStockItemViewModelBuilder setStockType(int stockType);

    /**
     * Each String setter in this interface accepts null, per its Nullable annotation.
     */
    TopicStockItemViewModelBuilder setStockCode(@Nullable String stockCode);

    TopicStockItemViewModelBuilder setStockName(@Nullable String stockName);

    TopicStockItemViewModelBuilder setMarketType(int marketType);

    TopicStockItemViewModelBuilder setTrendColor(int trendColor);

    TopicStockItemViewModelBuilder setPriceText(@Nullable String priceText);

    /**
     * The id overloads form the model id from numbers, strings, or a string plus a number; the
     * varargs forms accept null.
     */
    TopicStockItemViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    TopicStockItemViewModelBuilder onBind(OnModelBoundListener<TopicStockItemViewModel, TopicStockItemView> listener);

    TopicStockItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    TopicStockItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys);

    TopicStockItemViewModelBuilder setChangeText(@Nullable String changeText);

    TopicStockItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    /**
     * The listener setters take callbacks typed to TopicStockItemViewModel and TopicStockItemView,
     * so each listener receives this model type and its view.
     */
    TopicStockItemViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicStockItemViewModel, TopicStockItemView> listener);

    TopicStockItemViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TopicStockItemViewModel, TopicStockItemView> listener);

    TopicStockItemViewModelBuilder onUnbind(OnModelUnboundListener<TopicStockItemViewModel, TopicStockItemView> listener);

    TopicStockItemViewModelBuilder id(long id);

    TopicStockItemViewModelBuilder id(long id1, long id2);

    TopicStockItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    TopicStockItemViewModelBuilder layout(@LayoutRes int layoutRes);

    TopicStockItemViewModelBuilder setMarketText(@Nullable String marketText);

    TopicStockItemViewModelBuilder setColor(int color);

    /**
     * Takes any List of TopicStockTrendMentionPoint, or null.
     */
    TopicStockItemViewModelBuilder setTrendMentionPoints(@Nullable List<TopicStockTrendMentionPoint> trendMentionPoints);

    TopicStockItemViewModelBuilder setSymbol(@Nullable String symbol);
}
