/*
 * Declares the chainable builder for a TopicNaviSourceViewModel, which carries a source id and a
 * source name as nullable Strings beside id, layout, span-size and lifecycle-listener setters.
 * Every method returns the builder for chaining, and @EpoxyBuildScope marks a Kotlin DSL scope, so
 * nested builder blocks reach only the innermost builder implicitly.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface TopicNaviSourceViewModelBuilder {
    TopicNaviSourceViewModelBuilder setIds(
            @androidx.annotation.Nullable Number... ids);

    TopicNaviSourceViewModelBuilder setOnBindListener(
            com.airbnb.epoxy.OnModelBoundListener<TopicNaviSourceViewModel, TopicNaviSourceView> onBind);

    TopicNaviSourceViewModelBuilder setKey(
            @androidx.annotation.Nullable CharSequence key);

    /**
     * The first key is separate from the varargs rest, so at least one key argument is always
     * given, though it may be null.
     */
    TopicNaviSourceViewModelBuilder setKeys(
            @androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys);

    /**
     * The source id here and setSourceName at the end are separate nullable setters, so one can be
     * given without the other.
     */
    TopicNaviSourceViewModelBuilder setSourceId(
            @Nullable String sourceId);

    TopicNaviSourceViewModelBuilder setKeyWithId(
            @androidx.annotation.Nullable CharSequence key, long id);

    TopicNaviSourceViewModelBuilder setOnVisibilityStateChangedListener(
            com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicNaviSourceViewModel, TopicNaviSourceView> onVisibilityStateChanged);

    TopicNaviSourceViewModelBuilder setOnVisibilityChangedListener(
            com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicNaviSourceViewModel, TopicNaviSourceView> onVisibilityChanged);

    TopicNaviSourceViewModelBuilder setOnUnbindListener(
            com.airbnb.epoxy.OnModelUnboundListener<TopicNaviSourceViewModel, TopicNaviSourceView> onUnbind);

    /**
     * setIdLong and setIdPair take primitive longs, so these id forms can't be given null.
     */
    TopicNaviSourceViewModelBuilder setIdLong(long id);

    TopicNaviSourceViewModelBuilder setIdPair(long id, long id2);

    TopicNaviSourceViewModelBuilder setSpanSizeOverride(
            @androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    TopicNaviSourceViewModelBuilder setLayout(
            @LayoutRes int layoutRes);

    TopicNaviSourceViewModelBuilder setSourceName(
            @Nullable String sourceName);
}
