/*
 * Declares fluent setters for a TopicActivityUserHeaderView model, each returning the builder so
 * calls chain inside an Epoxy build scope. Besides id overloads, bind, unbind and visibility
 * callbacks, span size and layout, it takes a User, a Comment, a user name, avatar and title as
 * strings, and a no-argument click action.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.melritec.android.mdcomment.export.entity.Comment;
import com.melritec.common.global.entity.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

/**
 * Builder for the {@link TopicActivityUserHeaderView} Epoxy model.
 */
@EpoxyBuildScope

public interface TopicActivityUserHeaderViewModelBuilder {

    /**
     * The id overloads accept numbers, one or more char sequences, a char sequence with a long, or
     * one or two longs.
     */
    TopicActivityUserHeaderViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    TopicActivityUserHeaderViewModelBuilder setOnModelBoundListener(com.airbnb.epoxy.OnModelBoundListener<TopicActivityUserHeaderViewModel_, TopicActivityUserHeaderView> onModelBoundListener);

    TopicActivityUserHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    /**
     * The whole User entity is taken here, while name, avatar and title have separate string
     * setters.
     */
    TopicActivityUserHeaderViewModelBuilder setUser(@Nullable User _user);

    /**
     * No-argument Kotlin action; null is accepted.
     */
    TopicActivityUserHeaderViewModelBuilder setOnClickAction(@Nullable Function0<Unit> onClickAction);

    TopicActivityUserHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    TopicActivityUserHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    TopicActivityUserHeaderViewModelBuilder setOnVisibilityStateChangedListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicActivityUserHeaderViewModel_, TopicActivityUserHeaderView> onVisibilityStateChangedListener);

    TopicActivityUserHeaderViewModelBuilder setUserName(@Nullable String userName);

    TopicActivityUserHeaderViewModelBuilder setOnVisibilityChangedListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicActivityUserHeaderViewModel_, TopicActivityUserHeaderView> onVisibilityChangedListener);

    TopicActivityUserHeaderViewModelBuilder setUserAvatar(@Nullable String userAvatar);

    /**
     * Takes a whole Comment entity; null is accepted.
     */
    TopicActivityUserHeaderViewModelBuilder setComment(@Nullable Comment _comment);

    TopicActivityUserHeaderViewModelBuilder setUserTitle(@Nullable String userTitle);

    TopicActivityUserHeaderViewModelBuilder setOnModelUnboundListener(com.airbnb.epoxy.OnModelUnboundListener<TopicActivityUserHeaderViewModel_, TopicActivityUserHeaderView> onModelUnboundListener);

    TopicActivityUserHeaderViewModelBuilder id(long id);

    TopicActivityUserHeaderViewModelBuilder id(long id1, long id2);

    TopicActivityUserHeaderViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Takes a layout resource id, which the implementing model handles.
     */
    TopicActivityUserHeaderViewModelBuilder layout(@LayoutRes int layoutRes);
}
