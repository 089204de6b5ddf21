/*
 * Declares the chainable setters for the model that shows MarketStockEmptyView: ids, a layout
 * resource, bind and unbind listeners, visibility listeners and a span-size override, each
 * returning the builder. Ids come in two naming styles. The named forms are idWithLong,
 * idWithSequences and idNumbers. The plain id overloads take the same parameters, with the last
 * two as explicit arrays.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface MarketStockEmptyViewModelBuilder {
    MarketStockEmptyViewModelBuilder id(long id);

    MarketStockEmptyViewModelBuilder id(long id1, long id2);

    MarketStockEmptyViewModelBuilder id(@Nullable CharSequence key);

    /**
     * Takes the same parameters as the plain id(CharSequence, long) below, so callers can use
     * either name.
     */
    MarketStockEmptyViewModelBuilder idWithLong(@Nullable CharSequence key, long value);

    MarketStockEmptyViewModelBuilder idWithSequences(@Nullable CharSequence key, @Nullable CharSequence... values);

    MarketStockEmptyViewModelBuilder idNumbers(@Nullable Number... idNumbers);

    MarketStockEmptyViewModelBuilder layout(@LayoutRes int layoutRes);

    MarketStockEmptyViewModelBuilder onBind(OnModelBoundListener<MarketStockEmptyViewModel, MarketStockEmptyView> listener);

    MarketStockEmptyViewModelBuilder onUnbind(OnModelUnboundListener<MarketStockEmptyViewModel, MarketStockEmptyView> listener);

    MarketStockEmptyViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketStockEmptyViewModel, MarketStockEmptyView> listener);

    MarketStockEmptyViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketStockEmptyViewModel, MarketStockEmptyView> listener);

    MarketStockEmptyViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    MarketStockEmptyViewModelBuilder id(@Nullable CharSequence key, long value);

    /**
     * Array form of idWithSequences: Java callers wrap the further keys in a CharSequence array
     * instead of listing them.
     */
    MarketStockEmptyViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence[] values);

    /**
     * Likewise for numbers: the caller passes a Number[] it has built.
     */
    MarketStockEmptyViewModelBuilder id(@Nullable Number[] idNumbers);
}
