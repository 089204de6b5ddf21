package com.melritec.libcomment.ui.view;

import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelBoundListener;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.melritec.common.global.entity.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface FollowUserItemViewModelBuilder {


















    FollowUserItemViewModelBuilder setLayout(
            @LayoutRes int layoutRes);

    FollowUserItemViewModelBuilder idPair(long id, long index);
    FollowUserItemViewModelBuilder idWithIndex(@androidx.annotation.Nullable CharSequence key, long index);
    FollowUserItemViewModelBuilder idsWithStrings(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys);
    FollowUserItemViewModelBuilder ids(@androidx.annotation.Nullable Number... keys);
    FollowUserItemViewModelBuilder setUserInfo(@Nullable User userInfo);
    FollowUserItemViewModelBuilder followClickListener(@Nullable Function1<? super Boolean, Unit> followClickListener);
    FollowUserItemViewModelBuilder onBind(OnModelBoundListener<FollowUserItemViewModel, FollowUserItemView> listener);
    FollowUserItemViewModelBuilder onUnbind(OnModelUnboundListener<FollowUserItemViewModel, FollowUserItemView> listener);
    FollowUserItemViewModelBuilder setKeyword(@Nullable String keyword);
    FollowUserItemViewModelBuilder setShowFollow(boolean showFollow);
    FollowUserItemViewModelBuilder skinBackground(@Nullable Integer skinBackground);
    FollowUserItemViewModelBuilder paddingStart(@Nullable Integer paddingStart);
    FollowUserItemViewModelBuilder paddingTop(@Nullable Integer paddingTop);
    FollowUserItemViewModelBuilder paddingEnd(@Nullable Integer paddingEnd);
    FollowUserItemViewModelBuilder paddingBottom(@Nullable Integer paddingBottom);
    FollowUserItemViewModelBuilder onClickListener(@Nullable View.OnClickListener viewClickListener);
    FollowUserItemViewModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<FollowUserItemViewModel, FollowUserItemView> listener);
    FollowUserItemViewModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<FollowUserItemViewModel, FollowUserItemView> listener);
    FollowUserItemViewModelBuilder onClickListener(@Nullable com.airbnb.epoxy.OnModelClickListener<FollowUserItemViewModel, FollowUserItemView> viewClickListener);
}
