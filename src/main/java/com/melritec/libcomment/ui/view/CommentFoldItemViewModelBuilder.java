package com.melritec.libcomment.ui.view;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.Comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * A builder interface for creating models with known types for auto complete.
 */
@EpoxyBuildScope
public interface CommentFoldItemViewModelBuilder {
    /**
     * @param id model id use long
     * @return this builder to chain calls
     */
    CommentFoldItemViewModelBuilder id(long id);

    /**
     * @param id1 model id use long
     * @param id2 model id use long
     * @return this builder to chain calls
     */
    CommentFoldItemViewModelBuilder id(long id1, long id2);

    /**
     * @param key model id use charsequence
     * @return this builder to chain calls
     */
    CommentFoldItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    /**
     * @param key model id use charsequence
     * @param id  another id to append to the model id hash
     * @return this builder to chain calls
     */
    CommentFoldItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    /**
     * @param key       model id use charsequence
     * @param otherKeys a set of keys to append to the model id hash
     * @return this builder to chain calls
     */
    CommentFoldItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key,
                                       @androidx.annotation.Nullable CharSequence... otherKeys);

    /**
     * @param otherIds a set of ids that identify this model
     * @return this builder to chain calls
     */
    CommentFoldItemViewModelBuilder id(@androidx.annotation.Nullable Number... otherIds);

    /**
     * Accepts null and returns the builder for chaining. position takes a boxed Integer marked
     * nullable, so null is allowed there, unlike the primitive int position in
     * TopicFeaturedStockViewModelBuilder. longClickListener takes Function1<? super Comment,
     * Unit>, so a function written for any supertype of Comment also fits. id(5) resolves to
     * id(long), because widening is tried before boxing and varargs. This interface declares no
     * layout method.
     */
    CommentFoldItemViewModelBuilder spanSizeOverride(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * @param comment param Comment
     */
    CommentFoldItemViewModelBuilder comment(@Nullable Comment comment);

    /**
     * @param position param Integer
     * @return this builder to chain calls
     */
    CommentFoldItemViewModelBuilder position(@Nullable Integer position);

    /**
     * @param replyClickAction param Function0<Unit>
     * @return this builder to chain calls
     */
    CommentFoldItemViewModelBuilder replyClickAction(@Nullable Function0<Unit> replyClickAction);

    /**
     * @param longClickListener param Function1<Comment, Unit>
     * @return this builder to chain calls
     */
    CommentFoldItemViewModelBuilder longClickListener(@Nullable Function1<? super Comment, Unit> longClickListener);

    /**
     * Register a listener to be called when the model is bound to a view.
     */
    CommentFoldItemViewModelBuilder onBind(
            OnModelBoundListener<CommentFoldItemViewModel, CommentFoldItemView> onModelBoundListener);

    /**
     * Register a listener to be called when the model is unbound from a view.
     */
    CommentFoldItemViewModelBuilder onUnbind(
            OnModelUnboundListener<CommentFoldItemViewModel, CommentFoldItemView> onModelUnboundListener);

    /**
     * Register a listener to be called when the visibility state of the model's view changes.
     */
    CommentFoldItemViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<CommentFoldItemViewModel, CommentFoldItemView> onModelVisibilityStateChangedListener);

    /**
     * Register a listener to be called when the visible part of the model's view changes.
     */
    CommentFoldItemViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<CommentFoldItemViewModel, CommentFoldItemView> onModelVisibilityChangedListener);

}
