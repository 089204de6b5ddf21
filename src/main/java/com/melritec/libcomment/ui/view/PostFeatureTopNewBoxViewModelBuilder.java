/*
 * Declares the chainable calls for configuring a model of PostFeatureTopNewBoxView: an id, a
 * layout, a list of articles, a callback, lifecycle and visibility listeners, and a span-size
 * override. Every call returns the builder, so settings can be chained in any order.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import listener.CommonVisibleListener;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.melritec.android.mdcomment.export.entity.Article;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface PostFeatureTopNewBoxViewModelBuilder {
    /**
     * The id overloads let a caller key the item by a number, a pair of numbers, a string, a
     * string with a number, several strings or several numbers.
     */
    PostFeatureTopNewBoxViewModelBuilder id(long id);

    PostFeatureTopNewBoxViewModelBuilder id(long id, long id2);

    PostFeatureTopNewBoxViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    PostFeatureTopNewBoxViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id2);

    PostFeatureTopNewBoxViewModelBuilder id(@androidx.annotation.Nullable CharSequence key,
                                            @androidx.annotation.Nullable CharSequence... otherKeys);

    PostFeatureTopNewBoxViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    PostFeatureTopNewBoxViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Takes the article list as nullable, so a caller can pass no articles at all.
     */
    PostFeatureTopNewBoxViewModelBuilder setArticles(@Nullable ArrayList<Article> articles);

    /**
     * The callback parameter is a CommonVisibleListener over Object, named onVisible.
     */
    PostFeatureTopNewBoxViewModelBuilder setClickCallback(@Nullable CommonVisibleListener<Object> onVisible);

    /**
     * Listener types are bound to PostFeatureTopNewBoxViewModel_ and its view, so callbacks
     * receive that concrete model.
     */
    PostFeatureTopNewBoxViewModelBuilder setBoundListener(
            com.airbnb.epoxy.OnModelBoundListener<PostFeatureTopNewBoxViewModel_, PostFeatureTopNewBoxView> listener);

    PostFeatureTopNewBoxViewModelBuilder setUnboundListener(
            com.airbnb.epoxy.OnModelUnboundListener<PostFeatureTopNewBoxViewModel_, PostFeatureTopNewBoxView> listener);

    PostFeatureTopNewBoxViewModelBuilder setVisibilityStateChangedListener(
            com.airbnb.epoxy.OnModelVisibilityStateChangedListener<PostFeatureTopNewBoxViewModel_, PostFeatureTopNewBoxView>
                    listener);

    PostFeatureTopNewBoxViewModelBuilder setVisibilityChangedListener(
            com.airbnb.epoxy.OnModelVisibilityChangedListener<PostFeatureTopNewBoxViewModel_, PostFeatureTopNewBoxView>
                    listener);

    PostFeatureTopNewBoxViewModelBuilder setSpanSizeOverride(
            @androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
