/*
 * Declares the chained calls that code building a StockSearchModel can make, each returning this
 * builder type so calls can be strung together. StockSearchModel implements every method here, and
 * its data and listener setters call onMutation before storing. show and hide are not declared, so
 * code holding only this type cannot call them.
 */
package com.melritec.search.ui.result.stock;

import android.text.style.ForegroundColorSpan;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.common.base.CommonBaseTypes;
import com.melritec.common.global.entity.Stock;
import com.melritec.search.ui.adapter.SearchAdapterHolder;

/**
 * Epoxy uses this annotation as a Kotlin DSL marker, which limits implicit receivers inside nested
 * builder blocks.
 */
@EpoxyBuildScope
public interface StockSearchModelBuilder {
    /**
     * Color id, resource id and position are plain ints stored as given, without a range check.
     */
    StockSearchModelBuilder setColorId(int colorId);

    StockSearchModelBuilder setVisibilityChanged(CommonBaseTypes.BitmapCallback<Integer> visivilityChangeed);

    StockSearchModelBuilder setItemClickListener(CommonBaseTypes.BitmapCallback<Integer> itemClickListenner);

    StockSearchModelBuilder setKey(String key);

    /**
     * The id overloads set the Epoxy model id used for diffing. They do not touch the data fields
     * compared in equals.
     */
    StockSearchModelBuilder id(@Nullable Number... ids);

    StockSearchModelBuilder setData(Stock data);

    StockSearchModelBuilder onBind(OnModelBoundListener<StockSearchModel, SearchAdapterHolder> value);

    StockSearchModelBuilder id(@Nullable CharSequence id);

    StockSearchModelBuilder id(@Nullable CharSequence id1, @Nullable CharSequence... id2);

    StockSearchModelBuilder id(@Nullable CharSequence key, long id);

    StockSearchModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StockSearchModel, SearchAdapterHolder> value);

    StockSearchModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<StockSearchModel, SearchAdapterHolder> value);

    StockSearchModelBuilder onUnbind(OnModelUnboundListener<StockSearchModel, SearchAdapterHolder> value);

    StockSearchModelBuilder id(long id);

    StockSearchModelBuilder id(long id1, long id2);

    /**
     * This returns the builder type, not the model. StockSearchModel implements it by returning
     * whatever spanSizeOverride returns.
     */
    StockSearchModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    StockSearchModelBuilder layout(@LayoutRes int layoutRes);

    StockSearchModelBuilder setColorSpan(ForegroundColorSpan colorSpan);

    StockSearchModelBuilder setFavorite(boolean isFavorite);

    StockSearchModelBuilder setPosition(int position);

    StockSearchModelBuilder setResId(int resId);
}
