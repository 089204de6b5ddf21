/*
 * Declares the chainable setters for a generated Epoxy model of a comment container whose
 * properties match Epoxy's Carousel: child models, item spacing in pixels or from a dimension
 * resource, padding, number of views to show and nested scrolling, plus an optional title. Every
 * method returns the builder itself, so calls can be strung together inside an Epoxy build block,
 * which @EpoxyBuildScope marks.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

/**
 * Builder for [CommentContainerView].
 */
@EpoxyBuildScope
public interface CommentContainerModelBuilder {
    /**
     * The id overloads accept numbers, one or more strings, a string with a long, or one or two
     * longs.
     */
    CommentContainerModelBuilder id(@Nullable Number... ids);

    CommentContainerModelBuilder setOnModelBoundListener(OnModelBoundListener<CommentContainerViewModel, CommentContainerView> onModelBoundListener);

    CommentContainerModelBuilder id(@Nullable CharSequence key);

    CommentContainerModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    CommentContainerModelBuilder id(@Nullable CharSequence key, long secondaryKey);

    CommentContainerModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<CommentContainerViewModel, CommentContainerView> onVisibilityStateChangedListener);

    CommentContainerModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<CommentContainerViewModel, CommentContainerView> onVisibilityChangedListener);

    CommentContainerModelBuilder setOnModelUnboundListener(OnModelUnboundListener<CommentContainerViewModel, CommentContainerView> onModelUnboundListener);

    CommentContainerModelBuilder id(long id);

    CommentContainerModelBuilder id(long id1, long id2);

    CommentContainerModelBuilder spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride);

    CommentContainerModelBuilder setModels(@NonNull List<? extends EpoxyModel<?>> models);

    /**
     * Spacing given in raw pixels; setItemSpacingRes takes the same setting as a dimension
     * resource instead.
     */
    CommentContainerModelBuilder setItemSpacing(float itemSpacingPx);

    CommentContainerModelBuilder setNumViewsToShow(int numViewsToShow);

    CommentContainerModelBuilder setTitle(@org.jetbrains.annotations.Nullable String title);

    CommentContainerModelBuilder setNestedScrolling(boolean nestedScrolling);

    CommentContainerModelBuilder setPaddingDp(@Dimension(unit = 0) int paddingDp);

    /**
     * Nullable, unlike the list of models.
     */
    CommentContainerModelBuilder setCarouselPadding(@Nullable Carousel.Padding carouselPadding);

    CommentContainerModelBuilder setItemSpacingRes(@DimenRes int itemSpacingRes);
}
