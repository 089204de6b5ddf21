/*
 * Declares the chainable setter contract for building a stock trend row in an Epoxy list, with
 * each setter returning the builder so calls can be strung together. It takes a whole Stock entity
 * as well as separate nullable id, name, currency, code and market values. It also has the usual
 * Epoxy id, key, span-size and lifecycle listener setters, typed to StockTrendModel and
 * TopicItemStockTrendView.
 */
package com.melritec.libcomment.ui.view.topic;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.Stock;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface TopicItemStockTrendViewModelBuilder {

    TopicItemStockTrendViewModelBuilder setIds(@androidx.annotation.Nullable Number... ids);

    /**
     * stockId is a boxed Long, so null is accepted by the signature.
     */
    TopicItemStockTrendViewModelBuilder setStockId(@Nullable Long stockId);

    TopicItemStockTrendViewModelBuilder setStockName(@Nullable String stockName);

    TopicItemStockTrendViewModelBuilder setCurrency(@Nullable String currency);

    TopicItemStockTrendViewModelBuilder setCode(@Nullable String code);

    TopicItemStockTrendViewModelBuilder setMarket(@Nullable String market);

    TopicItemStockTrendViewModelBuilder setStock(@Nullable Stock stock);

    TopicItemStockTrendViewModelBuilder setOnBindListener(
            OnModelBoundListener<StockTrendModel, TopicItemStockTrendView> onBindListener
    );

    TopicItemStockTrendViewModelBuilder setKey(@androidx.annotation.Nullable CharSequence key);

    TopicItemStockTrendViewModelBuilder setKeyWithIds(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys);

    TopicItemStockTrendViewModelBuilder setKeyWithId(@androidx.annotation.Nullable CharSequence key, long id);

    /**
     * Unlike the container builder, the state listener type here matches the method name. The
     * percent-visibility setter below also matches its name.
     */
    TopicItemStockTrendViewModelBuilder setOnVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<StockTrendModel, TopicItemStockTrendView> onVisibilityStateChangedListener
    );

    TopicItemStockTrendViewModelBuilder setOnVisibilityChangedListener(
            OnModelVisibilityChangedListener<StockTrendModel, TopicItemStockTrendView> onVisibilityChangedListener
    );

    TopicItemStockTrendViewModelBuilder setOnUnbindListener(
            OnModelUnboundListener<StockTrendModel, TopicItemStockTrendView> onUnbindListener
    );

    TopicItemStockTrendViewModelBuilder setId(long id);

    TopicItemStockTrendViewModelBuilder setIdRange(long id1, long id2);

    TopicItemStockTrendViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
