/*
 * Declares the chained setters used to configure a forward-topic list item before it goes to
 * Epoxy. TopicItemForwardViewModel implements every method and returns itself, so calls can be
 * strung together in one expression. The setters fall into three groups: the item's own attributes
 * (article data, feed flag, padding, background, click handling), hooks for bind, unbind and
 * visibility events, and the several ways of giving the model its id.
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

@EpoxyBuildScope
public interface TopicItemForwardModelBuilder {
    /**
     * Padding values are nullable; null is also what the model's reset stores.
     */
    TopicItemForwardModelBuilder setPaddingEnd(@Nullable Integer setPaddingEnd);

    /**
     * In the implementation this shares one slot with setViewClickListener. The model listener is
     * wrapped into a view click listener, so whichever of the two is called last wins, and null
     * clears the slot.
     */
    TopicItemForwardModelBuilder setOnModelClickListener(@Nullable OnModelClickListener<TopicItemForwardViewModel, TopicItemForwardView> listener);

    TopicItemForwardModelBuilder setViewClickListener(@Nullable View.OnClickListener setViewClickListener);

    TopicItemForwardModelBuilder setSkinBackground(@Nullable Integer setSkinBackground);

    TopicItemForwardModelBuilder setData(@Nullable Article setData);

    /**
     * Each id setter in this interface hands its arguments to the matching base id overload.
     * Whichever is called last decides the id.
     */
    TopicItemForwardModelBuilder setIds(@androidx.annotation.Nullable Number... ids);

    TopicItemForwardModelBuilder setOnBindListener(OnModelBoundListener<TopicItemForwardViewModel, TopicItemForwardView> listener);

    TopicItemForwardModelBuilder setSequence(@androidx.annotation.Nullable CharSequence sequence);

    TopicItemForwardModelBuilder setSequences(
        @androidx.annotation.Nullable CharSequence sequence,
            @androidx.annotation.Nullable
    CharSequence... sequences);

    TopicItemForwardModelBuilder setSequenceAndId(@androidx.annotation.Nullable CharSequence sequence, long id);

    TopicItemForwardModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<TopicItemForwardViewModel, TopicItemForwardView> listener);

    TopicItemForwardModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<TopicItemForwardViewModel, TopicItemForwardView> listener);

    TopicItemForwardModelBuilder setOnUnbindListener(OnModelUnboundListener<TopicItemForwardViewModel, TopicItemForwardView> listener);

    TopicItemForwardModelBuilder setInFeeds(boolean setInFeeds);

    TopicItemForwardModelBuilder setId(long id);

    TopicItemForwardModelBuilder setIdRange(long firstId, long secondId);

    TopicItemForwardModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback setSpanSizeOverride);

    TopicItemForwardModelBuilder setLayoutRes(@LayoutRes int setLayoutRes);

    TopicItemForwardModelBuilder setPaddingTop(@Nullable Integer setPaddingTop);

    TopicItemForwardModelBuilder setPaddingStart(@Nullable Integer setPaddingStart);

    TopicItemForwardModelBuilder setPaddingBottom(@Nullable Integer setPaddingBottom);
}
