/*
 * Declares the chained setters that ProfileWearBadgeItemViewModel offers to list-building code,
 * each returning the builder so that calls can follow one another. They cover the badge, the click
 * listener in plain or model-aware form, the four lifecycle listeners, the model id or key forms,
 * and a span-size callback.
 */
package com.melritec.libcomment.ui.widget;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.common.global.entity.BadgeItem;

import org.jetbrains.annotations.Nullable;

/**
 * A builder interface to be implemented by ProfileWearBadgeItemViewModel
 */
@EpoxyBuildScope
public interface ProfileWearBadgeItemViewModelBuilder {
    /**
     * Null is accepted and reaches the view as is.
     */
    ProfileWearBadgeItemViewModelBuilder wearBadge(@Nullable BadgeItem wearBadge);

    /**
     * Plain view listener. Equality and partial binds only consider whether one is set.
     */
    ProfileWearBadgeItemViewModelBuilder itemClickListener(@Nullable View.OnClickListener itemClickListener);

    /**
     * The id and key setters feed EpoxyModel's id overloads in the implementing model.
     */
    ProfileWearBadgeItemViewModelBuilder modelIds(@androidx.annotation.Nullable Number... modelIds);

    ProfileWearBadgeItemViewModelBuilder onBound(OnModelBoundListener<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> callback);

    ProfileWearBadgeItemViewModelBuilder modelKey(@androidx.annotation.Nullable CharSequence key);

    ProfileWearBadgeItemViewModelBuilder modelKeys(@androidx.annotation.Nullable CharSequence key,
                                                   @androidx.annotation.Nullable CharSequence... extraKeys);

    ProfileWearBadgeItemViewModelBuilder modelKeyAndId(@androidx.annotation.Nullable CharSequence key,
                                                       long id);

    ProfileWearBadgeItemViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> callback);

    ProfileWearBadgeItemViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> callback);

    ProfileWearBadgeItemViewModelBuilder onUnbound(OnModelUnboundListener<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> callback);

    ProfileWearBadgeItemViewModelBuilder modelId(long id);

    ProfileWearBadgeItemViewModelBuilder modelIdPair(long id1, long id2);

    /**
     * Model-aware form of itemClickListener. It replaces any listener set there, and null clears
     * it.
     */
    ProfileWearBadgeItemViewModelBuilder itemClickListenerCallback(@Nullable OnModelClickListener<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> itemClickListener);

    /**
     * Hands a span-size callback to EpoxyModel and returns the builder.
     */
    ProfileWearBadgeItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
