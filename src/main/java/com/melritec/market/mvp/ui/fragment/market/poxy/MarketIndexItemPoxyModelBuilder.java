/*
 * Declares the chained calls that configure a MarketIndexItemPoxyModel; each returns the builder,
 * so calls can follow one another. MarketIndexItemPoxyModel implements every one of them by
 * returning itself, and its property and listener setters call onMutation first. The interface
 * covers the six view properties, the four lifecycle listeners, the id overloads, spanSizeOverride
 * and layout.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.Stock;
import com.melritec.common.global.entity.StockIndex;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface MarketIndexItemPoxyModelBuilder {
    /**
     * The implementation does no range checks: setIndex, setItemWidth and setMarginStart store any
     * int, including negatives.
     */
    MarketIndexItemPoxyModelBuilder setIndex(int index);

    MarketIndexItemPoxyModelBuilder setStockIndexData(@Nullable StockIndex stockIndexData);

    /**
     * All id overloads pass straight to the EpoxyModel id methods of the same shape.
     */
    MarketIndexItemPoxyModelBuilder id(@androidx.annotation.Nullable Number... identifiers);

    MarketIndexItemPoxyModelBuilder setStock(@Nullable Stock stock);

    /**
     * A bind listener counts in the model's equals only as present or absent.
     */
    MarketIndexItemPoxyModelBuilder onBind(OnModelBoundListener<MarketIndexItemPoxyModel, MarketIndexItemPoxy> bindListener);

    MarketIndexItemPoxyModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    /**
     * Writes the same itemClick field as setItemClickModel below: the last call wins, and null
     * clears it.
     */
    MarketIndexItemPoxyModelBuilder setItemClick(@Nullable View.OnClickListener itemClick);

    MarketIndexItemPoxyModelBuilder id(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... idPrefixes);

    /**
     * A non-null listener is wrapped into a View.OnClickListener before it is stored.
     */
    MarketIndexItemPoxyModelBuilder setItemClickModel(
            @Nullable OnModelClickListener<MarketIndexItemPoxyModel, MarketIndexItemPoxy> clickListener);

    MarketIndexItemPoxyModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    MarketIndexItemPoxyModelBuilder setItemWidth(int itemWidth);

    MarketIndexItemPoxyModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<MarketIndexItemPoxyModel, MarketIndexItemPoxy> visibilityStateListener);

    MarketIndexItemPoxyModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<MarketIndexItemPoxyModel, MarketIndexItemPoxy> visibilityListener);

    MarketIndexItemPoxyModelBuilder onUnbind(OnModelUnboundListener<MarketIndexItemPoxyModel, MarketIndexItemPoxy> unbindListener);

    MarketIndexItemPoxyModelBuilder id(long id);

    MarketIndexItemPoxyModelBuilder id(long id1, long id2);

    MarketIndexItemPoxyModelBuilder spanSizeOverride(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Forwarded by MarketIndexItemPoxyModel to super.layout rather than rejected.
     */
    MarketIndexItemPoxyModelBuilder layout(@LayoutRes int layoutRes);

    MarketIndexItemPoxyModelBuilder setMarginStart(int marginStart);
}
