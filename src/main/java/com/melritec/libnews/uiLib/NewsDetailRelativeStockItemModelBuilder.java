/*
 * Declares the chainable setters a caller uses to fill a NewsDetailRelativeStockItemModel, which
 * implements the interface and returns itself from each method. Besides the five view props, it
 * carries Epoxy's id, span-size and hook methods.
 */
package com.melritec.libnews.uiLib;

import listener.CommonVisibleListener;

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
public interface NewsDetailRelativeStockItemModelBuilder {
    /**
     * Stock, lives and content id may be null, and the view then receives null on bind.
     */
    NewsDetailRelativeStockItemModelBuilder setStock(@Nullable RelatedStock stock);

    NewsDetailRelativeStockItemModelBuilder setLives(@Nullable List<LiveEntity> lives);

    /**
     * A primitive, so it cannot be null; the model starts it at 0.
     */
    NewsDetailRelativeStockItemModelBuilder setPosition(int position);

    NewsDetailRelativeStockItemModelBuilder setNewsContentId(@Nullable String newsContentId);

    NewsDetailRelativeStockItemModelBuilder setVisibleListener(@Nullable CommonVisibleListener<LiveEntity> visibleListener);

    /**
     * The id overloads take numbers, char sequences or a mix, and the model passes each one
     * straight to EpoxyModel.
     */
    NewsDetailRelativeStockItemModelBuilder id(long id);

    NewsDetailRelativeStockItemModelBuilder id(long id1, long id2);

    NewsDetailRelativeStockItemModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    NewsDetailRelativeStockItemModelBuilder id(@androidx.annotation.Nullable Number... key);

    NewsDetailRelativeStockItemModelBuilder id(
            @androidx.annotation.Nullable CharSequence key, long id);

    NewsDetailRelativeStockItemModelBuilder id(
            @androidx.annotation.Nullable CharSequence key1,
            @androidx.annotation.Nullable CharSequence... key2);

    NewsDetailRelativeStockItemModelBuilder spanSizeOverride(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The hooks are typed with the concrete model and view, so a callback gets both without a
     * cast.
     */
    NewsDetailRelativeStockItemModelBuilder onBind(
            OnModelBoundListener<NewsDetailRelativeStockItemModel, NewsDetailRelativeStockItemView> listener);

    NewsDetailRelativeStockItemModelBuilder onUnbind(
            OnModelUnboundListener<NewsDetailRelativeStockItemModel, NewsDetailRelativeStockItemView> listener);

    NewsDetailRelativeStockItemModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<NewsDetailRelativeStockItemModel, NewsDetailRelativeStockItemView> listener);

    NewsDetailRelativeStockItemModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<NewsDetailRelativeStockItemModel, NewsDetailRelativeStockItemView> listener);
}
