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

@EpoxyBuildScope
public interface CommentChildItemViewModelBuilder {

    CommentChildItemViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    CommentChildItemViewModelBuilder id(long id);

    CommentChildItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    CommentChildItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondaryKey);

    CommentChildItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    CommentChildItemViewModelBuilder id(long id1, long id2);

    CommentChildItemViewModelBuilder onBind(OnModelBoundListener<CommentChildItemViewModel, CommentChildItemView> listener);

    CommentChildItemViewModelBuilder onUnbind(OnModelUnboundListener<CommentChildItemViewModel, CommentChildItemView> listener);

    CommentChildItemViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommentChildItemViewModel, CommentChildItemView> listener);

    CommentChildItemViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CommentChildItemViewModel, CommentChildItemView> listener);

    CommentChildItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    CommentChildItemViewModelBuilder setComment(@Nullable Comment comment);

    /**
     * Name and content are plain nullable Strings, separate from the Comment passed to setComment.
     */
    CommentChildItemViewModelBuilder setNameText(@org.jetbrains.annotations.Nullable String name);

    CommentChildItemViewModelBuilder setContentText(@org.jetbrains.annotations.Nullable String text);

    /**
     * Function0<Unit> is a Kotlin no-argument callback. A Kotlin lambda fits directly; a Java
     * lambda must return Unit.INSTANCE.
     */
    CommentChildItemViewModelBuilder setOnActionListener(@org.jetbrains.annotations.Nullable Function0<Unit> function0);

    /**
     * layoutRes must be a layout resource id, as the annotation requires.
     */
    CommentChildItemViewModelBuilder layout(@LayoutRes int layoutRes);
}
