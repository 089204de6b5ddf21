/*
 * Declares the chainable setters a caller uses to configure a CommentListChildMoreViewModel: click
 * handling, text, keys and ids, layout, top, start and bottom padding, span size and lifecycle
 * callbacks. Each method returns the builder itself, so several settings can be applied in one
 * chained expression.
 */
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

/**
 * EpoxyBuildScope is a Kotlin DSL marker, so in Kotlin builder blocks calls resolve to the nearest
 * builder rather than an outer one.
 */
@EpoxyBuildScope
public abstract interface CommentListChildMoreViewModelBuilder
{
  /**
   * Two ways to set the click handler: this one receives the model and view, while
   * setOnClickListener takes a plain View.OnClickListener.
   */
  public abstract CommentListChildMoreViewModelBuilder setOnModelClickListener(@Nullable com.airbnb.epoxy.OnModelClickListener<CommentListChildMoreViewModel, CommentListChildMoreView> listener);
  
  public abstract CommentListChildMoreViewModelBuilder setOnClickListener(@Nullable View.OnClickListener listener);
  
  /**
   * text is marked NotNull, so callers must pass a string.
   */
  public abstract CommentListChildMoreViewModelBuilder setText(@NotNull String text);
  
  
  
  public abstract CommentListChildMoreViewModelBuilder setKey(@androidx.annotation.Nullable CharSequence key);
  
  
  public abstract CommentListChildMoreViewModelBuilder setKeyWithId(@androidx.annotation.Nullable CharSequence key, long id);
  
  
  
  
  
  
  
  public abstract CommentListChildMoreViewModelBuilder setLayout(@LayoutRes int layoutRes);
  
  /**
   * The padding setters take a nullable Integer, so null is a valid argument distinct from any
   * number.
   */
  public abstract CommentListChildMoreViewModelBuilder setPaddingTop(@Nullable Integer paddingTop);
  
  public abstract CommentListChildMoreViewModelBuilder setPaddingStart(@Nullable Integer paddingStart);
  

    /**
     * Id variants: a single long, a pair of longs, a key with suffixes, or a list of numbers; each
     * is turned into the model's id.
     */
    CommentListChildMoreViewModelBuilder withId(long id);
    CommentListChildMoreViewModelBuilder withIdRange(long idLeft, long idRight);
    CommentListChildMoreViewModelBuilder withKeyAndSuffixes(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... suffixes);
    CommentListChildMoreViewModelBuilder withIds(@androidx.annotation.Nullable Number... ids);
    CommentListChildMoreViewModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<CommentListChildMoreViewModel, CommentListChildMoreView> listener);
    CommentListChildMoreViewModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<CommentListChildMoreViewModel, CommentListChildMoreView> listener);
    CommentListChildMoreViewModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<CommentListChildMoreViewModel, CommentListChildMoreView> listener);
    /**
     * A null callback is allowed here.
     */
    CommentListChildMoreViewModelBuilder withSpanSizeOverride( @androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    CommentListChildMoreViewModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<CommentListChildMoreViewModel, CommentListChildMoreView> listener);
    CommentListChildMoreViewModelBuilder setPaddingBottom(@Nullable Integer paddingBottom);
}
