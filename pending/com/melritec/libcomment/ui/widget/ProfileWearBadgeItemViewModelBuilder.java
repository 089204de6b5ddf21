package com.melritec.libcomment.ui.widget;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.x0_2;
import com.airbnb.epoxy.z0_2;
import com.melritec.common.global.entity.BadgeItem;

import org.jetbrains.annotations.Nullable;

/**
 * A builder interface to be implemented by ProfileWearBadgeItemViewModel
 */
@EpoxyBuildScope
public interface ProfileWearBadgeItemViewModelBuilder {
    /**
     * A null badge is accepted and reaches the view as null on the next full bind.
     */
    ProfileWearBadgeItemViewModelBuilder wearBadge(@Nullable BadgeItem wearBadge);

    /**
     * Writes the same field as itemClickListenerCallback in ProfileWearBadgeItemViewModel, so
     * whichever of the two is called last decides the listener.
     */
    ProfileWearBadgeItemViewModelBuilder itemClickListener(@Nullable View.OnClickListener itemClickListener);

    ProfileWearBadgeItemViewModelBuilder modelIds(@androidx.annotation.Nullable Number... modelIds);

    /**
     * Every method returns the builder, so calls can be chained in one expression.
     */
    ProfileWearBadgeItemViewModelBuilder onBound(u0_2<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> callback);

    ProfileWearBadgeItemViewModelBuilder modelKey(@androidx.annotation.Nullable CharSequence key);

    ProfileWearBadgeItemViewModelBuilder modelKeys(@androidx.annotation.Nullable CharSequence key,
                                                   @androidx.annotation.Nullable CharSequence... extraKeys);

    ProfileWearBadgeItemViewModelBuilder modelKeyAndId(@androidx.annotation.Nullable CharSequence key,
                                                       long id);

    ProfileWearBadgeItemViewModelBuilder onVisibilityStateChanged(
            b1_2<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> callback);

    ProfileWearBadgeItemViewModelBuilder onVisibilityChanged(
            a1_2<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> callback);

    ProfileWearBadgeItemViewModelBuilder onUnbound(z0_2<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> callback);

    ProfileWearBadgeItemViewModelBuilder modelId(long id);

    ProfileWearBadgeItemViewModelBuilder modelIdPair(long id1, long id2);

    /**
     * Passing null clears the listener. A non-null callback is wrapped before it is stored.
     */
    ProfileWearBadgeItemViewModelBuilder itemClickListenerCallback(@Nullable x0_2<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> itemClickListener);

    /**
     * Null is accepted here and passed on unchanged.
     */
    ProfileWearBadgeItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.s_2.c spanSizeCallback);
}
