/*
 * The fluent setter interface for the all-results stock row. Each setter returns the builder so
 * calls chain; the value setters fill the fields that StockSearchAllBaseModel reads in bind, the
 * listener setters attach Epoxy bind, unbind and visibility listeners typed to StockSearchAllModel
 * and its holder, and the with methods set the row's id, span size and layout. The Epoxy
 * build-scope annotation keeps nested Kotlin builder blocks from reaching an outer builder
 * implicitly.
 */
package com.melritec.search.ui.result.all.view;

import android.text.style.ForegroundColorSpan;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.base.CommonBaseTypes;
import com.melritec.common.global.entity.Stock;
import com.melritec.search.ui.adapter.SearchAdapterHolder;

@EpoxyBuildScope
public interface StockSearchAllModelBuilder {
    /**
     * With null data, bind shows an empty name and code.
     */
    StockSearchAllModelBuilder setData(Stock data);

    /**
     * The text to highlight in the name; it is not the row id, which withKey sets.
     */
    StockSearchAllModelBuilder setKey(String key);

    StockSearchAllModelBuilder setColorSpan(ForegroundColorSpan colorSpan);

    StockSearchAllModelBuilder setFavorite(boolean isFavorite);

    StockSearchAllModelBuilder setPosition(int position);

    /**
     * Receives the row's position each time the row becomes visible.
     */
    StockSearchAllModelBuilder setVisibilityCallback(CommonBaseTypes.BitmapCallback<Integer> visivilityChangeed);

    /**
     * Receives the row's position on a tap; null leaves the row without a click listener.
     */
    StockSearchAllModelBuilder setItemClickListener(CommonBaseTypes.BitmapCallback<Integer> itemClickListener);

    /**
     * Zero keeps the layout's favourite image; setColorId zero likewise keeps the name colour.
     */
    StockSearchAllModelBuilder setResId(int resId);

    StockSearchAllModelBuilder setColorId(int colorId);

    StockSearchAllModelBuilder setBoundListener(OnModelBoundListener<StockSearchAllModel, SearchAdapterHolder> listener);

    StockSearchAllModelBuilder setUnboundListener(OnModelUnboundListener<StockSearchAllModel, SearchAdapterHolder> listener);

    StockSearchAllModelBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<StockSearchAllModel, SearchAdapterHolder> listener);

    StockSearchAllModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<StockSearchAllModel, SearchAdapterHolder> listener);

    /**
     * These id methods build the row id from numbers or text, for example the stock code.
     */
    StockSearchAllModelBuilder withId(long id);

    StockSearchAllModelBuilder withIds(long id1, long id2);

    StockSearchAllModelBuilder withKey(@Nullable CharSequence key);

    StockSearchAllModelBuilder withKeyAndNumber(@Nullable CharSequence key, long subKey);

    StockSearchAllModelBuilder withKeys(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    StockSearchAllModelBuilder withNumbers(@Nullable Number... hashKeys);

    /**
     * Sets how many grid columns the row takes.
     */
    StockSearchAllModelBuilder withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Replaces the layout the row inflates; it must still contain the view ids that bind looks up.
     */
    StockSearchAllModelBuilder withLayout(@LayoutRes int res);
}
