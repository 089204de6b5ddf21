package com.melritec.libcomment.ui.view.topic;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.libcomment.entity.OrderPointPayLoad;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Builder interface for a {@link TopicItemRegularOrderViewModel}.
 */
@EpoxyBuildScope
public interface TopicItemRegularOrderViewModelBuilder {

    /**
     * Add an opaque id which represents the identity of this model.
     */
    TopicItemRegularOrderViewModelBuilder setIds(@androidx.annotation.Nullable Number... ids);

    /**
     * Add an opaque id which represents the identity of this model.
     */
    TopicItemRegularOrderViewModelBuilder setIdLong(long id);

    /**
     * Add an opaque id which represents the identity of this model.
     */
    TopicItemRegularOrderViewModelBuilder setIdLongs(long id1, long id2);

    /**
     * Add an opaque id which represents the identity of this model.
     */
    TopicItemRegularOrderViewModelBuilder setIdString(@androidx.annotation.Nullable CharSequence id);

    /**
     * Add an opaque id which represents the identity of this model.
     */
    TopicItemRegularOrderViewModelBuilder setIdWithSuffix(@androidx.annotation.Nullable CharSequence id, long suffix);

    /**
     * Add an opaque id which represents the identity of this model.
     */
    TopicItemRegularOrderViewModelBuilder setIdStrings(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence... idStrings);

    /**
     * Override the default width of this model by specifying the number of spans it will take
     * up in a layout that spans full width.
     */
    TopicItemRegularOrderViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Set Layout.
     */
    TopicItemRegularOrderViewModelBuilder setLayout(@LayoutRes int layout);

    /**
     * Set PaddingBottom.
     */
    TopicItemRegularOrderViewModelBuilder setPaddingBottom(@Nullable Integer paddingBottom);

    /**
     * Set PaddingEnd.
     */
    TopicItemRegularOrderViewModelBuilder setPaddingEnd(@Nullable Integer paddingEnd);

    /**
     * Set PaddingStart.
     */
    TopicItemRegularOrderViewModelBuilder setPaddingStart(@Nullable Integer paddingStart);

    /**
     * Set PaddingTop.
     */
    TopicItemRegularOrderViewModelBuilder setPaddingTop(@Nullable Integer paddingTop);

    /**
     * Set SkinBackground.
     */
    TopicItemRegularOrderViewModelBuilder setSkinBackground(@Nullable Integer skinBackground);

    /**
     * Set ViewClickListener.
     */
    TopicItemRegularOrderViewModelBuilder setViewClickListener(@Nullable View.OnClickListener viewClickListener);

    /**
     * Takes a model-aware click listener in place of a plain View.OnClickListener, and null is
     * allowed.
     */
    TopicItemRegularOrderViewModelBuilder setOnModelClickListener(
        @Nullable com.airbnb.epoxy.OnModelClickListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> clickListener);

    /**
     * Set OrderPointPayLoad.
     */
    TopicItemRegularOrderViewModelBuilder setOrderPointPayLoad(
        @NotNull OrderPointPayLoad orderPointPayLoad);

    /**
     * Set OnModelBoundListener.
     */
    TopicItemRegularOrderViewModelBuilder setOnModelBoundListener(
        OnModelBoundListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> onModelBoundListener);

    /**
     * Set OnModelUnboundListener.
     */
    TopicItemRegularOrderViewModelBuilder setOnModelUnboundListener(
        OnModelUnboundListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> onModelUnboundListener);

    /**
     * Set the listener for visibility changes.
     */
    TopicItemRegularOrderViewModelBuilder onVisibilityChanged(
        com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> onModelVisibilityStateChangedListener);

    /**
     * Set the listener for visibility state changes.
     */
    TopicItemRegularOrderViewModelBuilder onVisibilityStateChanged(
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> onModelVisibilityChangedListener);
}
