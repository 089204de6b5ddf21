/*
 * Declares the chainable setters for filling in a stock post item model. They cover the view's
 * five props (article, position, slug, click listener and visibility listener), the id overloads,
 * and Epoxy's bind, unbind, visibility and span hooks. Every method returns the builder so calls
 * chain.
 */
package com.melritec.libcomment.ui.view;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.android.mdcomment.export.inter.VisibilityListener;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Builder of {@link PostItemStockViewModel_}: its setters chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface PostItemStockViewModelBuilder {
    PostItemStockViewModelBuilder setArticle(@Nullable Article article);

    /**
     * The id overloads accept a number, a pair, a string, a string with a number, several strings
     * or several numbers; Epoxy's id methods decide how they combine into one id.
     */
    PostItemStockViewModelBuilder id(long id);

    PostItemStockViewModelBuilder id(long id1, long id2);

    PostItemStockViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    PostItemStockViewModelBuilder id(@androidx.annotation.Nullable CharSequence key1, long id);

    PostItemStockViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    PostItemStockViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    /**
     * There are two click hooks: this plain View.OnClickListener prop, matching the view's setter
     * of the same name, and onClick below, which takes an Epoxy listener typed to the model and
     * view.
     */
    PostItemStockViewModelBuilder setItemClickListener(@Nullable View.OnClickListener itemClickListener);

    PostItemStockViewModelBuilder onClick(@Nullable OnModelClickListener<PostItemStockViewModel_, PostItemStockView> listener);

    PostItemStockViewModelBuilder layout(@LayoutRes int layoutRes);

    PostItemStockViewModelBuilder onBind(OnModelBoundListener<PostItemStockViewModel_, PostItemStockView> listener);

    PostItemStockViewModelBuilder onUnbind(OnModelUnboundListener<PostItemStockViewModel_, PostItemStockView> listener);

    PostItemStockViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PostItemStockViewModel_, PostItemStockView> listener);

    PostItemStockViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PostItemStockViewModel_, PostItemStockView> listener);

    /**
     * Position is boxed and nullable; the view hands it to the visibility listener together with
     * the article.
     */
    PostItemStockViewModelBuilder setPosition(@Nullable Integer position);

    PostItemStockViewModelBuilder setSlug(@Nullable String slug);

    PostItemStockViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The view reports visibility to this listener only when an article is also set.
     */
    PostItemStockViewModelBuilder setVisibleListener(@Nullable VisibilityListener visibleListener);
}
