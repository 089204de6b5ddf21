/*
 * Lists the chained calls that configure one DolphinPostItemViewModel for a DolphinPostItemView.
 * They set the Article, position, slug, image and read flags, and the click and visibility
 * listeners. Others set an id from several key forms, a layout resource, a span size override, and
 * Epoxy's bind, unbind and visibility callbacks.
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
 * Builder of {@link DolphinPostItemViewModel}: its setters chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface DolphinPostItemViewModelBuilder {
    DolphinPostItemViewModelBuilder setVisibleListener(@Nullable VisibilityListener visibleListener);

    DolphinPostItemViewModelBuilder setArticle(@Nullable Article article);

    /**
     * The id overloads take the key as one or two longs, a char sequence, a char sequence with a
     * long, several char sequences, or numbers.
     */
    DolphinPostItemViewModelBuilder id(long id);

    DolphinPostItemViewModelBuilder id(long key1, long key2);

    DolphinPostItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    DolphinPostItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key1, long key2);

    DolphinPostItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence ... otherKeys);

    DolphinPostItemViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    /**
     * There are two click hooks: setItemClickListener takes a plain view listener, while
     * setItemClickCallback takes an Epoxy listener typed to this model and view.
     */
    DolphinPostItemViewModelBuilder setItemClickListener(@Nullable View.OnClickListener itemClickListener);

    DolphinPostItemViewModelBuilder setItemClickCallback(@Nullable OnModelClickListener<DolphinPostItemViewModel, DolphinPostItemView> clickCallback);

    DolphinPostItemViewModelBuilder layout(@LayoutRes int layoutRes);

    DolphinPostItemViewModelBuilder onBind(OnModelBoundListener<DolphinPostItemViewModel, DolphinPostItemView> listener);

    DolphinPostItemViewModelBuilder onUnbind(OnModelUnboundListener<DolphinPostItemViewModel, DolphinPostItemView> listener);

    DolphinPostItemViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<DolphinPostItemViewModel, DolphinPostItemView> listener);

    DolphinPostItemViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DolphinPostItemViewModel, DolphinPostItemView> listener);

    DolphinPostItemViewModelBuilder setPosition(@Nullable Integer position);

    /**
     * Takes a primitive, so a value set here is never null; DolphinPostItemView shows the picture
     * slot when showImage is null or true and hides it when false.
     */
    DolphinPostItemViewModelBuilder setShowImage(boolean showImage);

    DolphinPostItemViewModelBuilder setSlug(@Nullable String slug);

    DolphinPostItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Also a primitive; in DolphinPostItemView a tap records the article id as read only when this
     * is true and the article has an id.
     */
    DolphinPostItemViewModelBuilder setUpdateReadStatus(boolean updateReadStatus);
}
