/*
 * Declares the chainable setters that configure one content-post row before it is shown: its
 * identity, layout and span, the in-feeds flag and article, skin background and paddings, click
 * handling, and lifecycle and visibility listeners. Every setter returns the builder, so calls
 * chain, and TopicItemContentPostViewModel implements each one by changing itself and then
 * returning itself.
 */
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
 * Marks this as an Epoxy build scope for Kotlin model-building blocks.
 */
@EpoxyBuildScope
public interface TopicItemContentPostModelBuilder {
    /**
     * Each id variant sets the model's stable id, and a later call replaces an earlier one.
     */
    TopicItemContentPostModelBuilder setIdLong(long id);

    TopicItemContentPostModelBuilder setIdLongs(long id1, long id2);

    TopicItemContentPostModelBuilder setIdString(@androidx.annotation.Nullable CharSequence id);

    TopicItemContentPostModelBuilder setIdWithSuffix(@androidx.annotation.Nullable CharSequence id, long idSuffix);

    /**
     * The prefix and all of the suffixes together make up one id.
     */
    TopicItemContentPostModelBuilder setIdStrings(@androidx.annotation.Nullable CharSequence idPrefix, @androidx.annotation.Nullable CharSequence... idSuffixes);

    TopicItemContentPostModelBuilder setIds(@androidx.annotation.Nullable Number... idValues);

    /**
     * Replaces the default layout that the model would otherwise use.
     */
    TopicItemContentPostModelBuilder setLayout(@LayoutRes int layoutRes);

    TopicItemContentPostModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    TopicItemContentPostModelBuilder setInFeeds(boolean inFeeds);

    /**
     * Null is allowed, and it is passed on to the view when the model is bound.
     */
    TopicItemContentPostModelBuilder setData(@Nullable Article data);

    TopicItemContentPostModelBuilder setSkinBackground(@Nullable Integer backgroundColor);

    /**
     * Each padding is nullable, and null is what reset restores.
     */
    TopicItemContentPostModelBuilder setPaddingTop(@Nullable Integer padding);

    TopicItemContentPostModelBuilder setPaddingStart(@Nullable Integer padding);

    TopicItemContentPostModelBuilder setPaddingEnd(@Nullable Integer padding);

    TopicItemContentPostModelBuilder setPaddingBottom(@Nullable Integer padding);

    TopicItemContentPostModelBuilder setViewClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * In the implementing model this writes the same click slot as setViewClickListener, after
     * wrapping the listener, so whichever of the two is called last wins.
     */
    TopicItemContentPostModelBuilder setOnModelClickListener(@Nullable OnModelClickListener<TopicItemContentPostViewModel, TopicItemContentPostView> clickListener);

    TopicItemContentPostModelBuilder setOnBoundListener(OnModelBoundListener<TopicItemContentPostViewModel, TopicItemContentPostView> onBoundListener);

    TopicItemContentPostModelBuilder setOnUnboundListener(OnModelUnboundListener<TopicItemContentPostViewModel, TopicItemContentPostView> onUnboundListener);

    TopicItemContentPostModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<TopicItemContentPostViewModel, TopicItemContentPostView> onVisibilityStateChangedListener);

    TopicItemContentPostModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<TopicItemContentPostViewModel, TopicItemContentPostView> onVisibilityChangedListener);
}
