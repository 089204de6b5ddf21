package com.melritec.libcomment.ui.view;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public abstract interface CommentListChildMoreViewModelBuilder
{
  /**
   * Callback form of the click listener, which receives the model and bound view with each click.
   * setOnClickListener takes a plain View listener.
   */
  public abstract CommentListChildMoreViewModelBuilder setOnModelClickListener(@Nullable OnModelClickListener<CommentListChildMoreViewModel, CommentListChildMoreView> listener);
  
  public abstract CommentListChildMoreViewModelBuilder setOnClickListener(@Nullable View.OnClickListener listener);
  
  /**
   * text must not be null.
   */
  public abstract CommentListChildMoreViewModelBuilder setText(@NotNull String text);
  
  /**
   * setIds, setKey, setKeys, setKeyWithId, setIdLong and setIdPair all set the model id. The key
   * forms hash their strings into it.
   */
  public abstract CommentListChildMoreViewModelBuilder setIds(@androidx.annotation.Nullable Number... ids);
  
  public abstract CommentListChildMoreViewModelBuilder setOnBindListener(OnModelBoundListener<CommentListChildMoreViewModel, CommentListChildMoreView> listener);
  
  public abstract CommentListChildMoreViewModelBuilder setKey(@androidx.annotation.Nullable CharSequence key);
  
  public abstract CommentListChildMoreViewModelBuilder setKeys(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);
  
  public abstract CommentListChildMoreViewModelBuilder setKeyWithId(@androidx.annotation.Nullable CharSequence key, long id);
  
  public abstract CommentListChildMoreViewModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<CommentListChildMoreViewModel, CommentListChildMoreView> listener);
  
  public abstract CommentListChildMoreViewModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<CommentListChildMoreViewModel, CommentListChildMoreView> listener);
  
  public abstract CommentListChildMoreViewModelBuilder setOnUnbindListener(OnModelUnboundListener<CommentListChildMoreViewModel, CommentListChildMoreView> listener);
  
  public abstract CommentListChildMoreViewModelBuilder setIdLong(long id);
  
  public abstract CommentListChildMoreViewModelBuilder setIdPair(long id1, long id2);
  
  public abstract CommentListChildMoreViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback);
  
  public abstract CommentListChildMoreViewModelBuilder setLayout(@LayoutRes int layoutRes);
  
  /**
   * This and the next two setters accept null.
   */
  public abstract CommentListChildMoreViewModelBuilder setFirstValue(@Nullable Integer value);
  
  public abstract CommentListChildMoreViewModelBuilder setSecondValue(@Nullable Integer value);
  
  public abstract CommentListChildMoreViewModelBuilder setThirdValue(@Nullable Integer value);
}
