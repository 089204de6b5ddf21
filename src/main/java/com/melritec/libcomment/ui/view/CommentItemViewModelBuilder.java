/*
 * Declares the chainable builder type for a comment row model. Every method returns
 * CommentItemViewModelBuilder, so calls can be strung together and the interface can type an
 * optional builder parameter. The setters supply the Comment, the row position, the expand state
 * and the callbacks. The four listener setters take Epoxy listeners typed on CommentItemViewModel
 * and CommentItemView, and the id and span methods decide how the row is keyed and sized.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import listener.CommonVisibleListener;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.melritec.android.mdcomment.export.entity.Comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface CommentItemViewModelBuilder {
    CommentItemViewModelBuilder setComment(@Nullable Comment comment);
    /**
     * Takes a boxed Integer, so null is a legal way to give no position.
     */
    CommentItemViewModelBuilder setPosition(@Nullable Integer position);
    CommentItemViewModelBuilder setOnBindListener(com.airbnb.epoxy.OnModelBoundListener<CommentItemViewModel, CommentItemView> onBindListener);
    CommentItemViewModelBuilder setVisibilityStateListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<CommentItemViewModel, CommentItemView> visibilityStateListener);
    CommentItemViewModelBuilder setVisibilityListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<CommentItemViewModel, CommentItemView> visibilityListener);
    CommentItemViewModelBuilder setUnboundListener(com.airbnb.epoxy.OnModelUnboundListener<CommentItemViewModel, CommentItemView> unboundListener);
    CommentItemViewModelBuilder withLayout(@LayoutRes int layoutRes);
    /**
     * The only setter here that takes a primitive, so the expand state can never be passed as
     * null.
     */
    CommentItemViewModelBuilder setExpanded(boolean expanded);
    CommentItemViewModelBuilder setCommentCallback(@Nullable CommonVisibleListener<Comment> commentCallback);
    /**
     * A Kotlin callback with no arguments that returns Unit; it is nullable, so a row may have no
     * toggle handler.
     */
    CommentItemViewModelBuilder setOnExpandToggle(@Nullable Function0<Unit> onExpandToggle);
    /**
     * The ? super Comment bound also accepts a handler written for a supertype of Comment.
     */
    CommentItemViewModelBuilder setLongClickListener(@Nullable Function1<? super Comment, Unit> longClickListener);
    /**
     * The id overloads key the model by one long, two longs, one character key, a key plus a long,
     * a key plus further keys, or a list of numbers.
     */
    CommentItemViewModelBuilder id(long id);
    CommentItemViewModelBuilder id(long id1, long id2);
    CommentItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);
    CommentItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondaryKey);
    CommentItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);
    CommentItemViewModelBuilder id(@androidx.annotation.Nullable Number... otherIds);
    CommentItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * withLongId through withSpanSizeOverride match the id and spanSizeOverride overloads above by
     * argument list, one for one, under distinct names.
     */
    CommentItemViewModelBuilder withLongId(long id);
    CommentItemViewModelBuilder withTwoLongIds(long id1, long id2);
    CommentItemViewModelBuilder withStringId(@androidx.annotation.Nullable CharSequence id);
    CommentItemViewModelBuilder withStringIdAndLong(@androidx.annotation.Nullable CharSequence id, long id2);
    CommentItemViewModelBuilder withStringIds(@androidx.annotation.Nullable CharSequence id1, @androidx.annotation.Nullable CharSequence... id2);
    CommentItemViewModelBuilder withIdNumbers(@androidx.annotation.Nullable Number... id);
    CommentItemViewModelBuilder withSpanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback onSpanSizeOverrideCallback);
}
