/*
 * Declares the chainable builder calls for a model of CommentDetailChildItemView. They cover ids,
 * a layout, lifecycle listeners typed to CommentDetailChildItemViewModel, a span size callback,
 * and one setter per view property. Every call returns the builder, so settings chain in one
 * expression.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;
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
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * A generated interface based on the models in this package. Can be used
 * to type optional parameters for a builder of a model.
 */
@EpoxyBuildScope
public interface CommentDetailChildItemViewModelBuilder {
    /**
     * Six id overloads let the id come from a string, one or two longs, a string with a long,
     * several strings or several numbers.
     */
    CommentDetailChildItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);
    CommentDetailChildItemViewModelBuilder id(long id);
    CommentDetailChildItemViewModelBuilder id(long id1, long id2);
    CommentDetailChildItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);
    CommentDetailChildItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);
    CommentDetailChildItemViewModelBuilder id(@androidx.annotation.Nullable Number... ids);
    /**
     * Picks the layout resource the row is inflated from.
     */
    CommentDetailChildItemViewModelBuilder layout(@LayoutRes int layoutRes);
    /**
     * Listener setters for bind, unbind and visibility; their type parameters tie each callback to
     * this model and view pair.
     */
    CommentDetailChildItemViewModelBuilder onModelBound(OnModelBoundListener<CommentDetailChildItemViewModel, CommentDetailChildItemView> boundListener);
    CommentDetailChildItemViewModelBuilder onModelUnbound(OnModelUnboundListener<CommentDetailChildItemViewModel, CommentDetailChildItemView> unboundListener);
    CommentDetailChildItemViewModelBuilder onModelVisibilityChanged(OnModelVisibilityChangedListener<CommentDetailChildItemViewModel, CommentDetailChildItemView> visibilityChangedListener);
    CommentDetailChildItemViewModelBuilder onModelVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommentDetailChildItemViewModel, CommentDetailChildItemView> visibilityStateChangedListener);
    /**
     * Lets a grid give the row a span count other than the model's default.
     */
    CommentDetailChildItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    /**
     * The seven property setters match CommentDetailChildItemView's setters by name and type.
     * paddingStartValue is a primitive int, so unlike the rest it can't be null.
     */
    CommentDetailChildItemViewModelBuilder setPosition(@Nullable Integer position);
    CommentDetailChildItemViewModelBuilder setPaddingStartValue(int paddingStartValue);
    CommentDetailChildItemViewModelBuilder setComment(@Nullable Comment comment);
    CommentDetailChildItemViewModelBuilder setTargetId(@Nullable String targetId);
    CommentDetailChildItemViewModelBuilder setParentId(@Nullable String parentId);
    CommentDetailChildItemViewModelBuilder setReplyClickAction(@Nullable Function0<Unit> replyClickAction);
    CommentDetailChildItemViewModelBuilder setLongClickListener(@Nullable Function1<? super Comment, Unit> longClickListener);
}
