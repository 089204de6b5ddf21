/*
 * Declares the chainable setters for a NewsDetailRelativeStockModel: a list of related stocks, a
 * list of LiveEntity, a show-more flag and a news content id. It also carries Epoxy's id,
 * span-size and hook methods.
 */
package com.melritec.libnews.uiLib;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.android.mdnews.export.entity.LiveEntity;
import com.melritec.libnews.entity.RelatedStock;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface NewsDetailRelativeStockModelBuilder {
    /**
     * Takes a whole list of stocks, where the item builder takes a single RelatedStock. Unlike
     * that builder, it has no position or visible-listener setter.
     */
    NewsDetailRelativeStockModelBuilder setStocks(@Nullable List<RelatedStock> stocks);

    NewsDetailRelativeStockModelBuilder setLives(@Nullable List<LiveEntity> lives);

    /**
     * A primitive flag, so it cannot be left null.
     */
    NewsDetailRelativeStockModelBuilder setShowMore(boolean showMore);

    NewsDetailRelativeStockModelBuilder setNewsContentId(@Nullable String newsContentId);

    /**
     * Each method returns the builder, so calls can be chained in one expression.
     */
    NewsDetailRelativeStockModelBuilder id(long id);

    NewsDetailRelativeStockModelBuilder id(long id1, long id2);

    NewsDetailRelativeStockModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    NewsDetailRelativeStockModelBuilder id(@androidx.annotation.Nullable Number... key);

    NewsDetailRelativeStockModelBuilder id(
            @androidx.annotation.Nullable CharSequence key, long id);

    NewsDetailRelativeStockModelBuilder id(
            @androidx.annotation.Nullable CharSequence key1,
            @androidx.annotation.Nullable CharSequence... key2);

    NewsDetailRelativeStockModelBuilder spanSizeOverride(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The hooks are typed with the concrete model and view, so a callback needs no cast.
     */
    NewsDetailRelativeStockModelBuilder onBind(
            OnModelBoundListener<NewsDetailRelativeStockModel, NewsDetailRelativeStockView> listener);

    NewsDetailRelativeStockModelBuilder onUnbind(
            OnModelUnboundListener<NewsDetailRelativeStockModel, NewsDetailRelativeStockView> listener);

    NewsDetailRelativeStockModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<NewsDetailRelativeStockModel, NewsDetailRelativeStockView> listener);

    NewsDetailRelativeStockModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<NewsDetailRelativeStockModel, NewsDetailRelativeStockView> listener);
}
