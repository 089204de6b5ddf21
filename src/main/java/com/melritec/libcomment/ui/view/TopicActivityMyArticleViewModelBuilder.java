package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.android.mdcomment.export.entity.Comment;
import com.melritec.common.global.entity.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

/**
 * A generated interface based on the models in this package. Can be used
 * to type optional parameters for a builder of a model.
 * **/
@EpoxyBuildScope
public interface TopicActivityMyArticleViewModelBuilder {
    /**
     * Builder for TopicActivityMyArticleViewModel. Every method returns the builder so calls
     * chain. All data setters here accept null.
     */
    TopicActivityMyArticleViewModelBuilder setArticle(@Nullable Article article);
    TopicActivityMyArticleViewModelBuilder setOnBindListener(com.airbnb.epoxy.OnModelBoundListener<TopicActivityMyArticleViewModel, TopicActivityMyArticleView> onBindListener);
    TopicActivityMyArticleViewModelBuilder setVisibilityStateListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicActivityMyArticleViewModel, TopicActivityMyArticleView> visibilityStateListener);
    TopicActivityMyArticleViewModelBuilder setVisibilityListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicActivityMyArticleViewModel, TopicActivityMyArticleView> visibilityListener);
    TopicActivityMyArticleViewModelBuilder setUnboundListener(com.airbnb.epoxy.OnModelUnboundListener<TopicActivityMyArticleViewModel, TopicActivityMyArticleView> unboundListener);
    TopicActivityMyArticleViewModelBuilder withLayout(@LayoutRes int layoutRes);
    TopicActivityMyArticleViewModelBuilder setSubtitle(@Nullable String subtitle);
    TopicActivityMyArticleViewModelBuilder setUser(@Nullable User user);
    TopicActivityMyArticleViewModelBuilder setLabel(@Nullable String label);
    TopicActivityMyArticleViewModelBuilder setComment(@Nullable Comment comment);
    /**
     * onMoreClick is a no-argument Kotlin function returning Unit. It may be null.
     */
    TopicActivityMyArticleViewModelBuilder setOnMoreClick(@Nullable Function0<Unit> onMoreClick);
    /**
     * The id overloads take longs, CharSequence keys or a mix. The last one takes a vararg of
     * Numbers.
     */
    TopicActivityMyArticleViewModelBuilder id(long id);
    TopicActivityMyArticleViewModelBuilder id(long id1, long id2);
    TopicActivityMyArticleViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);
    TopicActivityMyArticleViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondaryKey);
    TopicActivityMyArticleViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);
    TopicActivityMyArticleViewModelBuilder id(@androidx.annotation.Nullable Number... otherIds);
    /**
     * Accepts null.
     */
    TopicActivityMyArticleViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
