/*
 * Declares the chainable setters an Epoxy controller uses for the empty-stock row model. They
 * cover six id overloads, a layout resource, bind, unbind and two kinds of visibility listener
 * typed on MarketStockEmptyModel and MarketStockEmptyView, and a span-size override. Every method
 * returns the builder, so calls chain in one expression.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.View;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.model.entity.QuoteChange;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

/**
 * Builder interface for {@link MarketStockEmptyModel}.
 */
@EpoxyBuildScope
public interface MarketStockEmptyModelBuilder {
    MarketStockEmptyModelBuilder id(long id);

    MarketStockEmptyModelBuilder id(long id1, long id2);

    MarketStockEmptyModelBuilder id(@Nullable CharSequence key);

    MarketStockEmptyModelBuilder id(@Nullable CharSequence key, long id2);

    /**
     * Takes one key plus any number of further keys, each of which may be null.
     */
    MarketStockEmptyModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    MarketStockEmptyModelBuilder id(@Nullable Number... ids);

    MarketStockEmptyModelBuilder layout(@LayoutRes int layoutRes);

    MarketStockEmptyModelBuilder onBind(OnModelBoundListener<MarketStockEmptyModel, MarketStockEmptyView> listener);

    MarketStockEmptyModelBuilder onUnbind(OnModelUnboundListener<MarketStockEmptyModel, MarketStockEmptyView> listener);

    MarketStockEmptyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketStockEmptyModel, MarketStockEmptyView> listener);

    MarketStockEmptyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketStockEmptyModel, MarketStockEmptyView> listener);

    /**
     * Null is accepted, per the annotation, for a model that has no span-size callback.
     */
    MarketStockEmptyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
