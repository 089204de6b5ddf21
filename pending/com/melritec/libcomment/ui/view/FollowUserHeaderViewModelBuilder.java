package com.melritec.libcomment.ui.view;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.melritec.common.global.entity.User;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface FollowUserHeaderViewModelBuilder {
    /**
     * Builder whose methods all return it for chaining. nickname, user and position accept null,
     * and position is a boxed Integer.
     */
    FollowUserHeaderViewModelBuilder setNickname(@Nullable String nickname);
    FollowUserHeaderViewModelBuilder setUser(@Nullable User user);
    /**
     * The listener types are parameterised on FollowUserHeaderViewModel_, with the trailing
     * underscore, not on FollowUserHeaderViewModel.
     */
    FollowUserHeaderViewModelBuilder setClickListener(com.airbnb.epoxy.u0_2<FollowUserHeaderViewModel_, FollowUserHeaderView> clickListener);
    FollowUserHeaderViewModelBuilder setVisibilityStateListener(com.airbnb.epoxy.b1_2<FollowUserHeaderViewModel_, FollowUserHeaderView> visibilityStateListener);
    FollowUserHeaderViewModelBuilder setVisibilityListener(com.airbnb.epoxy.a1_2<FollowUserHeaderViewModel_, FollowUserHeaderView> visibilityListener);
    FollowUserHeaderViewModelBuilder setUnboundListener(com.airbnb.epoxy.z0_2<FollowUserHeaderViewModel_, FollowUserHeaderView> unboundListener);
    FollowUserHeaderViewModelBuilder setPosition(@Nullable Integer position);
    /**
     * This builder has no withLayout method, so only ids and span size can be set beyond the data
     * fields.
     */
    FollowUserHeaderViewModelBuilder id(long id);
    FollowUserHeaderViewModelBuilder id(long id1, long id2);
    FollowUserHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);
    FollowUserHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondaryKey);
    FollowUserHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);
    FollowUserHeaderViewModelBuilder id(@androidx.annotation.Nullable Number... otherIds);
    FollowUserHeaderViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.s_2.c spanSizeOverride);
}
