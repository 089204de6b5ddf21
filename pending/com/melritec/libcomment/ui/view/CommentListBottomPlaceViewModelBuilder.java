package com.melritec.libcomment.ui.view;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Builder for CommentListBottomPlaceViewModel. Setters return the builder for chaining. No layout
 * setter is declared here, so callers cannot choose a layout through this interface.
 */
@EpoxyBuildScope
public interface CommentListBottomPlaceViewModelBuilder {
    CommentListBottomPlaceViewModelBuilder setIds(
            @Nullable Number... ids);

    /**
     * Primitive boolean, so a value is always supplied; there is no unset or null state.
     */
    CommentListBottomPlaceViewModelBuilder setShowBottom(
            boolean showBottom);

    CommentListBottomPlaceViewModelBuilder setOnBindListener(
            com.airbnb.epoxy.OnModelBoundListener<CommentListBottomPlaceViewModel, CommentListBottomPlaceView> onBind);

    CommentListBottomPlaceViewModelBuilder setKey(
            @Nullable CharSequence key);

    CommentListBottomPlaceViewModelBuilder setKeys(
            @Nullable CharSequence key, @Nullable CharSequence... keys);

    /**
     * Combines a nullable key with a long into one id.
     */
    CommentListBottomPlaceViewModelBuilder setKeyWithId(
            @Nullable CharSequence key, long id);

    CommentListBottomPlaceViewModelBuilder setOnVisibilityStateChangedListener(
            com.airbnb.epoxy.OnModelVisibilityStateChangedListener<CommentListBottomPlaceViewModel, CommentListBottomPlaceView> onVisibilityStateChanged);

    CommentListBottomPlaceViewModelBuilder setOnVisibilityChangedListener(
            com.airbnb.epoxy.OnModelVisibilityChangedListener<CommentListBottomPlaceViewModel, CommentListBottomPlaceView> onVisibilityChanged);

    CommentListBottomPlaceViewModelBuilder setOnUnbindListener(
            com.airbnb.epoxy.OnModelUnboundListener<CommentListBottomPlaceViewModel, CommentListBottomPlaceView> onUnbind);

    CommentListBottomPlaceViewModelBuilder setIdLong(long id);

    CommentListBottomPlaceViewModelBuilder setIdPair(long id, long id2);

    CommentListBottomPlaceViewModelBuilder setSpanSizeOverride(
            @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
