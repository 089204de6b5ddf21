/*
 * Declares the chainable builder type for a header model that shows a User with an optional
 * position and publish time. Each method returns FollowUserHeaderViewModelBuilder, so calls chain.
 * Unlike the other builders here, its listener methods are named onBind, onUnbind and
 * onVisibility, and they are typed on FollowUserHeaderViewModel_.
 */
package com.melritec.libcomment.ui.view;

import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.melritec.common.global.entity.User;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface FollowUserHeaderViewModelBuilder {
    FollowUserHeaderViewModelBuilder setUser(@Nullable User user);
    FollowUserHeaderViewModelBuilder id(long id);
    FollowUserHeaderViewModelBuilder id(long id1, long id2);
    FollowUserHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);
    FollowUserHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondaryKey);
    FollowUserHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);
    FollowUserHeaderViewModelBuilder id(@androidx.annotation.Nullable Number... otherIds);
    FollowUserHeaderViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The bound and unbound listeners receive the FollowUserHeaderViewModel_ instance together
     * with the FollowUserHeaderView.
     */
    FollowUserHeaderViewModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<FollowUserHeaderViewModel_, FollowUserHeaderView> listener);
    FollowUserHeaderViewModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<FollowUserHeaderViewModel_, FollowUserHeaderView> listener);
    /**
     * Boxed Integer, so null means no position is given.
     */
    FollowUserHeaderViewModelBuilder position(@Nullable Integer position);
    /**
     * A plain nullable String; nothing in this interface fixes its format.
     */
    FollowUserHeaderViewModelBuilder publishedAt(@Nullable String publishedAt);
    FollowUserHeaderViewModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<FollowUserHeaderViewModel_, FollowUserHeaderView> listener);
    FollowUserHeaderViewModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<FollowUserHeaderViewModel_, FollowUserHeaderView> listener);
}
