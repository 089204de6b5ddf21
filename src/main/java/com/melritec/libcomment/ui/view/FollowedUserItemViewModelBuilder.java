/*
 * Declares the chained setters for a followed-user item model: a nullable list of users, id keys
 * in several forms, bound, unbound and visibility listeners, and a span-size override. Every
 * method returns the builder. The listener types are tied to FollowedUserItemViewModel_ and
 * FollowedUserItemView.
 */
package com.melritec.libcomment.ui.view;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.User;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A Builder interface for a type of model.
 */
@EpoxyBuildScope
public interface FollowedUserItemViewModelBuilder {

  /**
   * Accepts a list of any User subtype, and null is allowed.
   */
  FollowedUserItemViewModelBuilder setUsers(
      @Nullable List<? extends User> users);

  /**
   * Id forms: numbers, a single string key, a string with suffix strings, a string with a long,
   * one long, or two longs.
   */
  FollowedUserItemViewModelBuilder withIds(
      @androidx.annotation.Nullable Number... _epoxyIds);

  FollowedUserItemViewModelBuilder setOnBindListener(
      OnModelBoundListener<FollowedUserItemViewModel_, FollowedUserItemView> onBindListener);

  FollowedUserItemViewModelBuilder setKey(
      @androidx.annotation.Nullable CharSequence _epoxyId);

  FollowedUserItemViewModelBuilder withKeyAndSuffixes(
      @androidx.annotation.Nullable CharSequence _epoxyId,
      @androidx.annotation.Nullable CharSequence... _epoxyIds);

  FollowedUserItemViewModelBuilder setKeyWithId(
      @androidx.annotation.Nullable CharSequence _epoxyId, long _epoxyModelId);

  FollowedUserItemViewModelBuilder setVisibilityChangedListener(
      OnModelVisibilityChangedListener<FollowedUserItemViewModel_, FollowedUserItemView> visibilityChangedListener);

  FollowedUserItemViewModelBuilder setOnVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<FollowedUserItemViewModel_, FollowedUserItemView> onVisibilityStateChangedListener);

  FollowedUserItemViewModelBuilder setOnUnbindListener(
      OnModelUnboundListener<FollowedUserItemViewModel_, FollowedUserItemView> onUnbindListener);

  FollowedUserItemViewModelBuilder setIdLong(long id);

  FollowedUserItemViewModelBuilder setIdPair(long id1, long id2);

  /**
   * The span-size callback may be null.
   */
  FollowedUserItemViewModelBuilder setSpanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
