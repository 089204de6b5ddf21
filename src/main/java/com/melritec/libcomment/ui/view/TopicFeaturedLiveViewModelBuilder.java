/*
 * Declares the chained setters for a featured-live item model. These cover the live id and start
 * time, title, subtitle, image url, style, enabled and visible flags, a title supplier and click
 * handling, plus the usual id, listener and span-size setters. Each setter returns the builder so
 * calls can chain.
 */
package com.melritec.libcomment.ui.view;

import android.view.View;

import listener.CommonVisibleListener;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Builder interface for a type of model.
 */
@EpoxyBuildScope
public interface TopicFeaturedLiveViewModelBuilder {

  /**
   * The enabled and visible flags are primitive booleans, so they cannot be left null the way the
   * nullable setters can.
   */
  TopicFeaturedLiveViewModelBuilder setEnabled(boolean enabled);

  TopicFeaturedLiveViewModelBuilder setLiveId(long liveId);

  /**
   * Takes a CommonVisibleListener typed to String; null is accepted.
   */
  TopicFeaturedLiveViewModelBuilder setTitleSupplier(
      @Nullable CommonVisibleListener<String> titleSupplier);

  /**
   * The image url is marked not-null, as is the title passed to setTitle, while the subtitle is
   * nullable.
   */
  TopicFeaturedLiveViewModelBuilder setImageUrl(@NotNull String imageUrl);

  /**
   * Two click paths are declared: this one takes a plain View.OnClickListener, while
   * setOnClickModel takes a listener typed to the model and view. Both accept null.
   */
  TopicFeaturedLiveViewModelBuilder setOnClick(@Nullable View.OnClickListener onClick);

  /**
   * Id forms: numbers, a string, a string with more strings, a string with a long, one long, or a
   * pair of longs.
   */
  TopicFeaturedLiveViewModelBuilder setIds(@androidx.annotation.Nullable Number... _epoxyIds);

  TopicFeaturedLiveViewModelBuilder setOnBind(
      OnModelBoundListener<TopicFeaturedLiveViewModel, TopicFeaturedLiveView> onBind);

  TopicFeaturedLiveViewModelBuilder setLiveStartTime(long liveStartTime);

  TopicFeaturedLiveViewModelBuilder setIdString(@androidx.annotation.Nullable CharSequence _epoxyId);

  TopicFeaturedLiveViewModelBuilder setIdStrings(@androidx.annotation.Nullable CharSequence _epoxyId,
      @androidx.annotation.Nullable CharSequence... _epoxyIds);

  TopicFeaturedLiveViewModelBuilder setIdStringAndLong(
      @androidx.annotation.Nullable CharSequence _epoxyId, long _epoxyModelId);

  TopicFeaturedLiveViewModelBuilder setOnVisibilityChanged(
      OnModelVisibilityChangedListener<TopicFeaturedLiveViewModel, TopicFeaturedLiveView> onVisibilityChanged);

  TopicFeaturedLiveViewModelBuilder setVisible(boolean visible);

  TopicFeaturedLiveViewModelBuilder setOnVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TopicFeaturedLiveViewModel, TopicFeaturedLiveView> onVisibilityStateChanged);

  TopicFeaturedLiveViewModelBuilder setOnUnbind(
      OnModelUnboundListener<TopicFeaturedLiveViewModel, TopicFeaturedLiveView> onUnbind);

  TopicFeaturedLiveViewModelBuilder setId(long id);

  TopicFeaturedLiveViewModelBuilder setOnClickModel(
      @Nullable OnModelClickListener<TopicFeaturedLiveViewModel, TopicFeaturedLiveView> onClickModel);

  TopicFeaturedLiveViewModelBuilder setIdPair(long id1, long id2);

  TopicFeaturedLiveViewModelBuilder setSpanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  TopicFeaturedLiveViewModelBuilder setTitle(@NotNull String title);

  TopicFeaturedLiveViewModelBuilder setSubtitle(@Nullable String subtitle);

  TopicFeaturedLiveViewModelBuilder setStyle(int style);
}
