/*
 * Declares the chained setters for a badges row model, each returning the builder so that calls
 * can follow one another inside an Epoxy build block. Its props are a showAll flag, a title, a
 * position and two lists of BadgeItem, badges and badgeItems, which are separate setters even
 * though they take the same type. The remaining setters are the common Epoxy id, listener and
 * span-size setters, typed with ProfileMyBadgesViewModel and ProfileMyBadgesView.
 */
package com.melritec.libcomment.ui.widget;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.BadgeItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface ProfileMyBadgesViewModelBuilder {

    /**
     * showAll takes a primitive boolean, so unlike the other props it cannot be passed as null
     * through this setter.
     */
    ProfileMyBadgesViewModelBuilder showAll(boolean showAll);

    ProfileMyBadgesViewModelBuilder title(@Nullable String title);

    ProfileMyBadgesViewModelBuilder badges(@Nullable List<BadgeItem> badges);

    ProfileMyBadgesViewModelBuilder position(@Nullable Integer position);

    ProfileMyBadgesViewModelBuilder badgeItems(@Nullable List<BadgeItem> badgeItems);

    ProfileMyBadgesViewModelBuilder numberIds(@androidx.annotation.Nullable Number... numberIds);

    ProfileMyBadgesViewModelBuilder onModelBound(
            OnModelBoundListener<ProfileMyBadgesViewModel, ProfileMyBadgesView> listener);

    ProfileMyBadgesViewModelBuilder charSequenceId(@androidx.annotation.Nullable CharSequence value);

    ProfileMyBadgesViewModelBuilder charSequenceIds(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... other);

    ProfileMyBadgesViewModelBuilder charSequenceIdWithSalt(@androidx.annotation.Nullable CharSequence key,
            long salt);

    ProfileMyBadgesViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ProfileMyBadgesViewModel, ProfileMyBadgesView> listener);

    ProfileMyBadgesViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ProfileMyBadgesViewModel, ProfileMyBadgesView> listener);

    ProfileMyBadgesViewModelBuilder onUnbind(
            OnModelUnboundListener<ProfileMyBadgesViewModel, ProfileMyBadgesView> listener);

    ProfileMyBadgesViewModelBuilder longId(long id);

    ProfileMyBadgesViewModelBuilder longIdPair(long key, long value);

    ProfileMyBadgesViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable SpanSizeOverrideCallback callback);
}
