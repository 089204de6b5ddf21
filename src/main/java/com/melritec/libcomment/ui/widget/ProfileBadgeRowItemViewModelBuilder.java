/*
 * Declares the chainable setters through which callers configure a ProfileBadgeRowItemViewModel:
 * the three display values, the four lifecycle listeners, the id overloads and the span override.
 * ProfileBadgeRowItemViewModel implements each one by storing its argument and returning itself,
 * so a whole row can be described in a single chained expression.
 */
package com.melritec.libcomment.ui.widget;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.BadgeItem;

import java.util.List;

/**
 * Marks the builder as an Epoxy DSL scope. In Kotlin builder lambdas this stops calls from
 * silently reaching an enclosing builder.
 */
@EpoxyBuildScope
public interface ProfileBadgeRowItemViewModelBuilder {

    ProfileBadgeRowItemViewModelBuilder id(@Nullable Number... ids);

    ProfileBadgeRowItemViewModelBuilder onBind(OnModelBoundListener<ProfileBadgeRowItemViewModel, ProfileBadgeRowItemView> listener);

    ProfileBadgeRowItemViewModelBuilder id(@Nullable CharSequence key);

    ProfileBadgeRowItemViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    ProfileBadgeRowItemViewModelBuilder id(@Nullable CharSequence key, long id);

    ProfileBadgeRowItemViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProfileBadgeRowItemViewModel, ProfileBadgeRowItemView> listener);

    ProfileBadgeRowItemViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ProfileBadgeRowItemViewModel, ProfileBadgeRowItemView> listener);

    ProfileBadgeRowItemViewModelBuilder onUnbind(OnModelUnboundListener<ProfileBadgeRowItemViewModel, ProfileBadgeRowItemView> listener);

    ProfileBadgeRowItemViewModelBuilder id(long id);

    /**
     * null is accepted and stored as is, and a full bind then hands null to the view's
     * setObtainedBadges.
     */
    ProfileBadgeRowItemViewModelBuilder obtainedBadges(@org.jetbrains.annotations.Nullable List<BadgeItem> obtainedBadges);

    ProfileBadgeRowItemViewModelBuilder id(long id1, long id2);

    ProfileBadgeRowItemViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * self and showTitle take plain booleans, which default to false until set.
     */
    ProfileBadgeRowItemViewModelBuilder self(boolean self);

    ProfileBadgeRowItemViewModelBuilder showTitle(boolean showTitle);

}
