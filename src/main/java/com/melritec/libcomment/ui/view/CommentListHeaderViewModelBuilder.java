/*
 * Declares the chained setters for a list-header model: a nullable label, an int count, several id
 * forms, lifecycle and visibility listeners, and a span-size override. Each setter returns the
 * builder so calls can continue.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A Builder interface for a type of model.
 */
@EpoxyBuildScope
public interface CommentListHeaderViewModelBuilder {

  /**
   * The id setters offer alternative key forms: a list of numbers, one string, a string plus more
   * strings, a string plus a long, a single long, or a pair of longs.
   */
  CommentListHeaderViewModelBuilder setIds(@Nullable Number... _epoxyIds);

  CommentListHeaderViewModelBuilder setOnBind(
      OnModelBoundListener<CommentListHeaderViewModel, CommentListHeaderView> onBind);

  CommentListHeaderViewModelBuilder setIdString(@Nullable CharSequence _epoxyId);

  CommentListHeaderViewModelBuilder setIdStrings(@Nullable CharSequence _epoxyId,
      @Nullable CharSequence... _epoxyIds);

  CommentListHeaderViewModelBuilder setIdStringAndLong(
      @Nullable CharSequence _epoxyId, long _epoxyModelId);

  /**
   * The label is nullable, while the count is a plain int and so has no unset null state.
   */
  CommentListHeaderViewModelBuilder setLabel(@org.jetbrains.annotations.Nullable String label);

  CommentListHeaderViewModelBuilder setOnVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommentListHeaderViewModel, CommentListHeaderView> onVisibilityStateChanged);

  CommentListHeaderViewModelBuilder setOnVisibilityChanged(
      OnModelVisibilityChangedListener<CommentListHeaderViewModel, CommentListHeaderView> onVisibilityChanged);

  CommentListHeaderViewModelBuilder setOnUnbind(
      OnModelUnboundListener<CommentListHeaderViewModel, CommentListHeaderView> onUnbind);

  CommentListHeaderViewModelBuilder setId(long id);

  CommentListHeaderViewModelBuilder setIdPair(long id1, long id2);

  CommentListHeaderViewModelBuilder setSpanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);


  CommentListHeaderViewModelBuilder setCount(int count);
}
