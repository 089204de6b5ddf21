/*
 * Declares the chainable calls that configure the empty-state row of a comment list in Epoxy: id,
 * layout, span size, a title as text or as a string resource, a tip from a plural or format
 * resource, click and navigate-to-comment callbacks, and bind, unbind and visibility listeners.
 * Each method returns the builder so the calls chain in one expression.
 */
package com.melritec.libcomment.ui.view;

import com.airbnb.epoxy.OnModelClickListener;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface CommentListEmptyViewModelBuilder {

    /**
     * Every id overload sets the stable id Epoxy matches across rebuilds; the two-part and varargs
     * forms combine their values into one id.
     */
    CommentListEmptyViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    CommentListEmptyViewModelBuilder id(long id);

    CommentListEmptyViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    CommentListEmptyViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondaryKey);

    CommentListEmptyViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    CommentListEmptyViewModelBuilder layout(@LayoutRes int layoutRes);





    /**
     * Span size can be set both here and through setSpanSizeOverride further down; both take the
     * same Epoxy callback type.
     */
    CommentListEmptyViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    CommentListEmptyViewModelBuilder id(long id1, long id2);



    CommentListEmptyViewModelBuilder setOnClickListener(@org.jetbrains.annotations.Nullable View.OnClickListener clickListener);

    /**
     * The title can be given as text here or as a string resource id through setTitleRes.
     */
    CommentListEmptyViewModelBuilder setTitle(@Nullable CharSequence title);

    CommentListEmptyViewModelBuilder setTitleRes(@StringRes int titleRes);

    /**
     * Unlike the plain View.OnClickListener above, this is an Epoxy model click listener, so it
     * receives the typed model and view along with the click.
     */
    CommentListEmptyViewModelBuilder setNaviToCommentCallback(@Nullable com.airbnb.epoxy.OnModelClickListener<CommentListEmptyViewModel, CommentListEmptyView> callback);
    /**
     * The tip can come from a plural resource, chosen by quantity and filled with formatArgs, or
     * from a plain format string resource through setEmptyTipFormatRes.
     */
    CommentListEmptyViewModelBuilder setEmptyTipQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formatArgs);
    CommentListEmptyViewModelBuilder setEmptyTipFormatRes(@StringRes int formatRes, Object... formatArgs);
    CommentListEmptyViewModelBuilder setBoundListener(com.airbnb.epoxy.OnModelBoundListener<CommentListEmptyViewModel, CommentListEmptyView> boundListener);
    CommentListEmptyViewModelBuilder setUnboundListener(com.airbnb.epoxy.OnModelUnboundListener<CommentListEmptyViewModel, CommentListEmptyView> unboundListener);
    CommentListEmptyViewModelBuilder setVisibilityChangedListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<CommentListEmptyViewModel, CommentListEmptyView> visibilityChangedListener);
    CommentListEmptyViewModelBuilder setVisibilityStateChangedListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<CommentListEmptyViewModel, CommentListEmptyView> visibilityStateChangedListener);
    CommentListEmptyViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
