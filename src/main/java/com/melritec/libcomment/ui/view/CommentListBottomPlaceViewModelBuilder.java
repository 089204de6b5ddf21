/*
 * Declares the chainable builder for a CommentListBottomPlaceViewModel: id overloads, a no-more
 * flag, and typed listeners for bind, unbind and visibility events, with every method returning
 * the builder so calls chain. @EpoxyBuildScope marks a Kotlin DSL scope, so inside nested builder
 * blocks only the innermost builder's methods are reached implicitly.
 */
package com.melritec.libcomment.ui.view;

import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelBoundListener;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;

@EpoxyBuildScope
public interface CommentListBottomPlaceViewModelBuilder {

    CommentListBottomPlaceViewModelBuilder idPair(long id, long index);
    CommentListBottomPlaceViewModelBuilder idWithIndex(@Nullable CharSequence key, long index);
    /**
     * The first key is a separate parameter ahead of the varargs rest, so at least one key
     * argument is always given, though it may be null.
     */
    CommentListBottomPlaceViewModelBuilder idsWithStrings(@Nullable CharSequence key, @Nullable CharSequence... keys);
    CommentListBottomPlaceViewModelBuilder ids(@Nullable Number... keys);
    CommentListBottomPlaceViewModelBuilder setNoMore(boolean noMore);
    /**
     * The listener's type parameters tie it to this model and CommentListBottomPlaceView, so a
     * listener written for another model type won't compile here.
     */
    CommentListBottomPlaceViewModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<CommentListBottomPlaceViewModel, CommentListBottomPlaceView> listener);
    CommentListBottomPlaceViewModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<CommentListBottomPlaceViewModel, CommentListBottomPlaceView> listener);
    CommentListBottomPlaceViewModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<CommentListBottomPlaceViewModel, CommentListBottomPlaceView> listener);
    CommentListBottomPlaceViewModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<CommentListBottomPlaceViewModel, CommentListBottomPlaceView> listener);
}
