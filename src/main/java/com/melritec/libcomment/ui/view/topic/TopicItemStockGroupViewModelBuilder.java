/*
 * Declares the chainable setters used to configure a TopicItemStockGroupViewModel. They cover the
 * topic target to show, paddings, skin background, click handling, lifecycle listeners, ids,
 * layout and span size override. Every method returns the builder, so calls can be chained in any
 * order.
 */
package com.melritec.libcomment.ui.view.topic;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.android.mdcomment.export.entity.TopicTarget;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builder for {@link TopicItemStockGroupViewModel}.
 */
@EpoxyBuildScope
public interface TopicItemStockGroupViewModelBuilder {
    TopicItemStockGroupViewModelBuilder setTopicTarget(@NotNull TopicTarget topicTarget);

    /**
     * In TopicItemCustomOrderViewModel and TopicItemSourceTailViewModel, this setter and
     * setOnModelClickListener write one shared slot, so the later call wins.
     */
    TopicItemStockGroupViewModelBuilder setViewClickListener(@Nullable View.OnClickListener viewClickListener);

    /**
     * Takes any number of Number values as the model id. The annotation allows null.
     */
    TopicItemStockGroupViewModelBuilder setIds(@androidx.annotation.Nullable Number... ids);

    TopicItemStockGroupViewModelBuilder setId(long id);

    TopicItemStockGroupViewModelBuilder setPaddingTop(@Nullable Integer paddingTop);

    TopicItemStockGroupViewModelBuilder setIdRange(long startId, long endId);

    TopicItemStockGroupViewModelBuilder setPaddingEnd(@Nullable Integer paddingEnd);

    TopicItemStockGroupViewModelBuilder setSkinBackground(@Nullable Integer skinRes);

    /**
     * In the two models above, equals and hashCode look only at whether such a listener is set,
     * not at which one it is.
     */
    TopicItemStockGroupViewModelBuilder setOnModelBoundListener(
            OnModelBoundListener<TopicItemStockGroupViewModel, TopicItemStockGroupView> onModelBoundListener);

    TopicItemStockGroupViewModelBuilder setSequence(@androidx.annotation.Nullable CharSequence sequence);


    TopicItemStockGroupViewModelBuilder setSequences(@androidx.annotation.Nullable CharSequence firstSequence,
                                                     @androidx.annotation.Nullable CharSequence... otherSequences);

    TopicItemStockGroupViewModelBuilder setSequenceAndId(@androidx.annotation.Nullable CharSequence sequence, long id);

    TopicItemStockGroupViewModelBuilder setOnModelUnboundListener(
            OnModelUnboundListener<TopicItemStockGroupViewModel, TopicItemStockGroupView> onModelUnboundListener);

    /**
     * In the two models above, a layout given here replaces the model's default layout.
     */
    TopicItemStockGroupViewModelBuilder setLayoutRes(@LayoutRes int layoutRes);

    TopicItemStockGroupViewModelBuilder setVisibilityChangedListener(
            com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicItemStockGroupViewModel, TopicItemStockGroupView> visibilityChangedListener);

    TopicItemStockGroupViewModelBuilder setVisibilityStateChangedListener(
            com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicItemStockGroupViewModel, TopicItemStockGroupView> visibilityStateChangedListener);

    TopicItemStockGroupViewModelBuilder setPaddingBottom(@Nullable Integer paddingBottom);

    /**
     * In the two models above, a null listener clears the click handler, and a non-null one is
     * wrapped into a View.OnClickListener.
     */
    TopicItemStockGroupViewModelBuilder setOnModelClickListener(
            @Nullable com.airbnb.epoxy.OnModelClickListener<TopicItemStockGroupViewModel, TopicItemStockGroupView> onModelClickListener);

    TopicItemStockGroupViewModelBuilder setPaddingStart(@Nullable Integer paddingStart);
    /**
     * Takes the same callback type that spanSizeOverride stores in the two models above. Its
     * annotation allows null.
     */
    TopicItemStockGroupViewModelBuilder setSpanSizeOverride( @androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSize);
}
