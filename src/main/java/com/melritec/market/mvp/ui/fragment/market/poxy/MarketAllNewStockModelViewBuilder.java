/*
 * Declares a chainable setter contract for building an Epoxy model of MarketAllNewStockModelView.
 * Every method returns the builder itself, so data, id, listener and layout calls can be strung
 * together in one expression. Listener setters are typed to the MarketAllNewStockModelViewModel
 * and view pair, so callbacks receive both. The id methods accept several key shapes: numbers,
 * text, text with varargs, text with a long, one long, or two longs.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.model.entity.IpoEntryList;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface MarketAllNewStockModelViewBuilder {
    /**
     * Null is allowed here, so callers may build the model before IPO data has arrived.
     */
    MarketAllNewStockModelViewBuilder setIpoEntries(@Nullable IpoEntryList entries);

    MarketAllNewStockModelViewBuilder setTitle(@Nullable String title);

    /**
     * The click callback takes four arguments in the order String, String, Integer, String and
     * returns Unit; null is accepted.
     */
    MarketAllNewStockModelViewBuilder setOnItemClick(@Nullable Function4<? super String, ? super String, ? super Integer, ? super String, Unit> clickListener);

    MarketAllNewStockModelViewBuilder idNumbers(@androidx.annotation.Nullable Number... id);

    MarketAllNewStockModelViewBuilder setModelBoundListener(OnModelBoundListener<MarketAllNewStockModelViewModel, MarketAllNewStockModelView> listener);

    MarketAllNewStockModelViewBuilder idText(@androidx.annotation.Nullable CharSequence id);

    MarketAllNewStockModelViewBuilder idTextArray(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence... id1);

    MarketAllNewStockModelViewBuilder idTextWithLong(@androidx.annotation.Nullable CharSequence key, long value);

    MarketAllNewStockModelViewBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<MarketAllNewStockModelViewModel, MarketAllNewStockModelView> listener);

    /**
     * Takes a primitive boolean, so unlike setSelected there is no null state.
     */
    MarketAllNewStockModelViewBuilder setShowDivider(boolean show);

    MarketAllNewStockModelViewBuilder setVisibilityListener(OnModelVisibilityChangedListener<MarketAllNewStockModelViewModel, MarketAllNewStockModelView> listener);

    MarketAllNewStockModelViewBuilder setUnboundListener(OnModelUnboundListener<MarketAllNewStockModelViewModel, MarketAllNewStockModelView> listener);

    MarketAllNewStockModelViewBuilder idLong(long id);

    MarketAllNewStockModelViewBuilder idLongPair(long id1, long id2);

    MarketAllNewStockModelViewBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    MarketAllNewStockModelViewBuilder setLayoutRes(@LayoutRes int id);

    /**
     * Takes a boxed Boolean, so null is a third value apart from true and false.
     */
    MarketAllNewStockModelViewBuilder setSelected(@Nullable Boolean selected);
}
