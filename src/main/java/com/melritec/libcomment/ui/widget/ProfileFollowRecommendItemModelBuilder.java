/*
 * Declares the chained setters that configure a follow-recommendation row model;
 * ProfileFollowRecommendItemViewModel implements it and returns itself from every method, so calls
 * can follow one another. Three setters carry the row's props (position, followUser and
 * closeClickAction). The listener setters register bind, unbind and visibility callbacks, and in
 * the implementing model each id setter forwards to one EpoxyModel.id overload. The
 * @EpoxyBuildScope marker keeps nested Kotlin build blocks from reaching this builder implicitly.
 */
package com.melritec.libcomment.ui.widget;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.FollowUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface ProfileFollowRecommendItemModelBuilder {

    ProfileFollowRecommendItemModelBuilder position(@Nullable Integer position);

    ProfileFollowRecommendItemModelBuilder followUser(@Nullable FollowUser followUser);

    /**
     * The implementing model hands this action to the view on bind and sets the view's action back
     * to null on unbind.
     */
    ProfileFollowRecommendItemModelBuilder closeClickAction(@Nullable Function1<? super String, Unit> closeClickAction);

    ProfileFollowRecommendItemModelBuilder numberIds(@androidx.annotation.Nullable Number... numberIds);

    ProfileFollowRecommendItemModelBuilder onModelBound(
            OnModelBoundListener<ProfileFollowRecommendItemViewModel, ProfileFollowRecommendItemView> listener);

    ProfileFollowRecommendItemModelBuilder charSequenceId(@androidx.annotation.Nullable CharSequence value);

    ProfileFollowRecommendItemModelBuilder charSequenceIds(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... other);

    /**
     * In the implementing model the salt is passed with the key to EpoxyModel.id(CharSequence,
     * long).
     */
    ProfileFollowRecommendItemModelBuilder charSequenceIdWithSalt(@androidx.annotation.Nullable CharSequence key,
            long salt);

    ProfileFollowRecommendItemModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ProfileFollowRecommendItemViewModel, ProfileFollowRecommendItemView> listener);

    ProfileFollowRecommendItemModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ProfileFollowRecommendItemViewModel, ProfileFollowRecommendItemView> listener);

    ProfileFollowRecommendItemModelBuilder onUnbind(
            OnModelUnboundListener<ProfileFollowRecommendItemViewModel, ProfileFollowRecommendItemView> listener);

    ProfileFollowRecommendItemModelBuilder longId(long id);

    ProfileFollowRecommendItemModelBuilder longIdPair(long key, long value);

    ProfileFollowRecommendItemModelBuilder spanSizeOverride(@androidx.annotation.Nullable SpanSizeOverrideCallback callback);
}
