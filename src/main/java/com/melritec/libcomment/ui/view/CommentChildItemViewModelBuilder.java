/*
 * Declares the chainable calls that configure one comment child row for an Epoxy list: its id,
 * layout, span size, the comment with its target and parent ids, an action callback, and bind,
 * unbind and visibility listeners. Every method returns the builder itself, so callers set these
 * in one chain before the model is added.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.Comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy's build-scope marker keeps Kotlin lambdas nested inside this builder from reaching an
 * outer builder implicitly.
 */
@EpoxyBuildScope
public interface CommentChildItemViewModelBuilder {

    /**
     * Each id overload sets the stable id Epoxy uses to match this row across list rebuilds; the
     * varargs, key-plus-keys and two-long forms fold several values into one id.
     */
    CommentChildItemViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    CommentChildItemViewModelBuilder id(long id);

    CommentChildItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    CommentChildItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondaryKey);

    CommentChildItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    CommentChildItemViewModelBuilder id(long id1, long id2);





    CommentChildItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    CommentChildItemViewModelBuilder setComment(@Nullable Comment comment);



    /**
     * Function0<Unit> is the Kotlin no-argument callback type as seen from Java, and the parameter
     * is marked nullable.
     */
    CommentChildItemViewModelBuilder setOnActionListener(@org.jetbrains.annotations.Nullable Function0<Unit> function0);

    CommentChildItemViewModelBuilder layout(@LayoutRes int layoutRes);

    CommentChildItemViewModelBuilder setTargetId(@Nullable String targetId);
    CommentChildItemViewModelBuilder setParentId(@Nullable String parentId);
    /**
     * The listener types name the concrete model and view, so each callback receives them without
     * casting.
     */
    CommentChildItemViewModelBuilder setOnBindListener(OnModelBoundListener<CommentChildItemViewModel, CommentChildItemView> onBindListener);
    CommentChildItemViewModelBuilder setOnUnbindListener(OnModelUnboundListener<CommentChildItemViewModel, CommentChildItemView> onUnbindListener);
    CommentChildItemViewModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<CommentChildItemViewModel, CommentChildItemView> onVisibilityStateChangedListener);
    CommentChildItemViewModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<CommentChildItemViewModel, CommentChildItemView> visibilityChangedListener);
}
