package com.melritec.libcomment.ui.view.topic;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.Article;

import org.jetbrains.annotations.Nullable;

/**
 * A builder interface for configuring the model of a {@link TopicItemContentTweetView}.
 */
@EpoxyBuildScope
public interface TopicItemContentTweetViewBuilder {
    /**
     * A null article is accepted.
     */
    TopicItemContentTweetViewBuilder setArticle(@Nullable Article article);

    /**
     * Set a hook that will be called when this View is bound to its model.
     * Bind hook signature: {@link OnModelBoundListener}
     */
    TopicItemContentTweetViewBuilder setOnModelBoundListener(OnModelBoundListener<TweetModel, TopicItemContentTweetView> onModelBoundListener);

    /**
     * The counts are nullable Integers, so null is allowed as well as a number.
     */
    TopicItemContentTweetViewBuilder setMiddleCount(@Nullable Integer middleCount);

    TopicItemContentTweetViewBuilder setBottomCount(@Nullable Integer bottomCount);

    /**
     * This is a plain boolean, so there is no null state to handle.
     */
    TopicItemContentTweetViewBuilder setShowDivider(boolean showDivider);

    /**
     * Set a hook that will be called when this View is unbound from its model.
     * Unbind hook signature: {@link OnModelUnboundListener}
     */
    TopicItemContentTweetViewBuilder setOnModelUnboundListener(OnModelUnboundListener<TweetModel, TopicItemContentTweetView> onModelUnboundListener);

    TopicItemContentTweetViewBuilder setLeftCount(@Nullable Integer leftCount);

    TopicItemContentTweetViewBuilder setRightCount(@Nullable Integer rightCount);

    TopicItemContentTweetViewBuilder setTopCount(@Nullable Integer topCount);

    /**
     * Set a hook that will be called when the visible part of this View changes.
     * Visibility hook signature: {@link OnModelVisibilityChangedListener}
     */
    TopicItemContentTweetViewBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<TweetModel, TopicItemContentTweetView> onVisibilityChanged);

    /**
     * Set a hook that will be called when this View's visibility state changes.
     * Visibility hook signature: {@link OnModelVisibilityStateChangedListener}
     */
    TopicItemContentTweetViewBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<TweetModel, TopicItemContentTweetView> onVisibilityStateChanged);

    /**
     * This listener is given the model and the view when clicked. Null is accepted.
     */
    TopicItemContentTweetViewBuilder setOnModelClickListener(@Nullable OnModelClickListener<TweetModel, TopicItemContentTweetView> onModelClickListener);

    /**
     * This is a plain View listener for the content, separate from the model click listener. Null
     * is accepted.
     */
    TopicItemContentTweetViewBuilder setOnContentClickListener(@Nullable View.OnClickListener onContentClickListener);

    /**
     * This builder takes a layout resource, unlike the tail container model, which throws on a
     * layout.
     */
    TopicItemContentTweetViewBuilder setLayoutRes(@LayoutRes int layoutRes);

    /**
     * Null is accepted here.
     */
    TopicItemContentTweetViewBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The id setters return the builder for chaining. Each model shown in one list needs a
     * distinct id.
     */
    TopicItemContentTweetViewBuilder setId(long id);

    TopicItemContentTweetViewBuilder setIdRange(long id1, long id2);

    TopicItemContentTweetViewBuilder setIds(@androidx.annotation.Nullable Number... ids);

    TopicItemContentTweetViewBuilder setKey(@androidx.annotation.Nullable CharSequence key);

    TopicItemContentTweetViewBuilder setKeyWithId(@androidx.annotation.Nullable CharSequence key, long id);

    /**
     * The text and the format values form one id together.
     */
    TopicItemContentTweetViewBuilder setKeys(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);
}
