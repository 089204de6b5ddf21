package com.melritec.search.ui.result.stock;

import android.text.style.ForegroundColorSpan;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.z0_2;
import com.melritec.common.base.CommonBaseTypes;
import com.melritec.common.global.entity.Stock;
import com.melritec.search.ui.adapter.SearchAdapterHolder;

/**
 * This is the chained configuration for a stock search row. Each call returns the builder so calls
 * can be strung together, and StockSearchModel answers each one by returning itself.
 */
@EpoxyBuildScope
public interface StockSearchModelBuilder {
    StockSearchModelBuilder setColorId(int colorId);

    StockSearchModelBuilder setVisibilityChanged(CommonBaseTypes.BitmapCallback<Integer> visivilityChangeed);

    StockSearchModelBuilder setItemClickListener(CommonBaseTypes.BitmapCallback<Integer> itemClickListenner);

    StockSearchModelBuilder setKey(String key);

    StockSearchModelBuilder id(@Nullable Number... ids);

    StockSearchModelBuilder setData(Stock data);

    StockSearchModelBuilder onBind(u0_2<StockSearchModel, SearchAdapterHolder> value);

    StockSearchModelBuilder id(@Nullable CharSequence id);

    StockSearchModelBuilder id(@Nullable CharSequence id1, @Nullable CharSequence... id2);

    StockSearchModelBuilder id(@Nullable CharSequence key, long id);

    StockSearchModelBuilder onVisibilityStateChanged(b1_2<StockSearchModel, SearchAdapterHolder> value);

    StockSearchModelBuilder onVisibilityChanged(a1_2<StockSearchModel, SearchAdapterHolder> value);

    StockSearchModelBuilder onUnbind(z0_2<StockSearchModel, SearchAdapterHolder> value);

    StockSearchModelBuilder id(long id);

    StockSearchModelBuilder id(long id1, long id2);

    /**
     * This returns the builder type, not the model. StockSearchModel implements it by returning
     * whatever Ma returns.
     */
    StockSearchModelBuilder spanSizeOverride(@Nullable s_2.c spanSizeOverride);

    StockSearchModelBuilder layout(@LayoutRes int layoutRes);

    StockSearchModelBuilder setColorSpan(ForegroundColorSpan colorSpan);

    /**
     * This value takes part in the model's equals and hashCode. A reset sets it back to false.
     */
    StockSearchModelBuilder setFavorite(boolean isFavorite);

    StockSearchModelBuilder setPosition(int position);

    StockSearchModelBuilder setResId(int resId);
}
