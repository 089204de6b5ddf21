/*
 * Declares the chainable builder for a time header in a topic list: a nullable header title plus
 * id, layout, span-size and lifecycle-listener setters, each returning the builder.
 * @EpoxyBuildScope marks a Kotlin DSL scope, so nested builder blocks reach only the innermost
 * builder implicitly.
 */
package com.melritec.libcomment.ui.view;

import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelBoundListener;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;

@EpoxyBuildScope
public interface TopicTimeHeaderViewModelBuilder {












    /**
     * The header title is the only item property declared here, and it may be null.
     */
    TopicTimeHeaderViewModelBuilder setHeaderTitle(
            @org.jetbrains.annotations.Nullable String headerName);

    TopicTimeHeaderViewModelBuilder idLong(long id);
    TopicTimeHeaderViewModelBuilder idLongs(long id1, long id2);
    TopicTimeHeaderViewModelBuilder idCharSequence(@androidx.annotation.Nullable CharSequence charSequence);
    TopicTimeHeaderViewModelBuilder idCharSequenceLong(@androidx.annotation.Nullable CharSequence charSequence, long id);
    /**
     * The first sequence is separate from the varargs rest, so at least one key argument is always
     * given, though it may be null.
     */
    TopicTimeHeaderViewModelBuilder idCharSequences(@androidx.annotation.Nullable CharSequence charSequence, @androidx.annotation.Nullable CharSequence... charSequences);
    TopicTimeHeaderViewModelBuilder idNumbers(@androidx.annotation.Nullable Number... numbers);
    TopicTimeHeaderViewModelBuilder layoutRes(@LayoutRes int layoutRes);
    /**
     * These listeners are typed to TopicTimeHeaderModel and TopicTimeHeaderView, so each callback
     * receives that model type and view without casts.
     */
    TopicTimeHeaderViewModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<TopicTimeHeaderModel, TopicTimeHeaderView> listener);
    TopicTimeHeaderViewModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<TopicTimeHeaderModel, TopicTimeHeaderView> listener);
    TopicTimeHeaderViewModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicTimeHeaderModel, TopicTimeHeaderView> listener);
    TopicTimeHeaderViewModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicTimeHeaderModel, TopicTimeHeaderView> listener);
    TopicTimeHeaderViewModelBuilder spanSizeOverrideModel(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback);
}
