/*
 * Lists the chainable setters for a profile comment item model. They cover the view's two props
 * (body text and tap action), six id overloads, a layout resource, four Epoxy bind, unbind and
 * visibility listeners, and the span size override.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * A generated interface based on the models in this package. Can be used
 * to type optional parameters for a builder of a model.
 */
@EpoxyBuildScope
public interface ProfileCommentItemViewModelBuilder {
    ProfileCommentItemViewModelBuilder id(long id);
    ProfileCommentItemViewModelBuilder id(long id1, long id2);
    ProfileCommentItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);
    ProfileCommentItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);
    ProfileCommentItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);
    ProfileCommentItemViewModelBuilder id(@androidx.annotation.Nullable Number... ids);
    /**
     * A layout resource can be named here; the view finds its body TextView by id, so that layout
     * must contain it.
     */
    ProfileCommentItemViewModelBuilder layout(@LayoutRes int layoutRes);
    ProfileCommentItemViewModelBuilder setCommentBody(@Nullable String commentBody);
    ProfileCommentItemViewModelBuilder setCommentClickAction(@Nullable Function0<Unit> commentClickAction);
    /**
     * These listener setters use set… names, unlike the onBind-style names in the stock post
     * builder.
     */
    ProfileCommentItemViewModelBuilder setOnModelBoundListener(com.airbnb.epoxy.OnModelBoundListener<ProfileCommentItemViewModel, ProfileCommentItemView> onModelBoundListener);
    ProfileCommentItemViewModelBuilder setOnModelUnboundListener(com.airbnb.epoxy.OnModelUnboundListener<ProfileCommentItemViewModel, ProfileCommentItemView> onModelUnboundListener);
    ProfileCommentItemViewModelBuilder setOnVisibilityChangedListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<ProfileCommentItemViewModel, ProfileCommentItemView> onVisibilityChangedListener);
    ProfileCommentItemViewModelBuilder setOnVisibilityStateChangedListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ProfileCommentItemViewModel, ProfileCommentItemView> onVisibilityStateChangedListener);
    /**
     * spanSizeOverride and setSpanSizeOverride take the same callback type under two names.
     */
    ProfileCommentItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    ProfileCommentItemViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
