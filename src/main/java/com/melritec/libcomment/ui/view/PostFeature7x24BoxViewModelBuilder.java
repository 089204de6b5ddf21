/*
 * Declares the chainable setup calls for a PostFeature7x24BoxViewModel shown in a
 * PostFeature7x24BoxView: an articles list, the id overloads, the bound, unbound and two
 * visibility listeners, span size and layout. Every method returns the builder, so calls chain in
 * any order.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.Article;

import java.util.ArrayList;

@EpoxyBuildScope
public interface PostFeature7x24BoxViewModelBuilder {

    /**
     * The id overloads form the model id from numbers, strings, or a string plus a number; the
     * varargs forms accept null.
     */
    PostFeature7x24BoxViewModelBuilder id(@Nullable Number... ids);

    PostFeature7x24BoxViewModelBuilder onBind(OnModelBoundListener<PostFeature7x24BoxViewModel, PostFeature7x24BoxView> listener);

    /**
     * Takes an ArrayList rather than any List, so a caller holding another List type must copy
     * into an ArrayList first; null is accepted.
     */
    PostFeature7x24BoxViewModelBuilder setArticles(@org.jetbrains.annotations.Nullable ArrayList<Article> articles);

    PostFeature7x24BoxViewModelBuilder id(@Nullable CharSequence key);

    PostFeature7x24BoxViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

    PostFeature7x24BoxViewModelBuilder id(@Nullable CharSequence key, long id);

    PostFeature7x24BoxViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PostFeature7x24BoxViewModel, PostFeature7x24BoxView> listener);

    PostFeature7x24BoxViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PostFeature7x24BoxViewModel, PostFeature7x24BoxView> listener);

    PostFeature7x24BoxViewModelBuilder onUnbind(OnModelUnboundListener<PostFeature7x24BoxViewModel, PostFeature7x24BoxView> listener);

    PostFeature7x24BoxViewModelBuilder id(long id);

    PostFeature7x24BoxViewModelBuilder id(long id1, long id2);

    PostFeature7x24BoxViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    PostFeature7x24BoxViewModelBuilder layout(@LayoutRes int layoutRes);
}
