/*
 * Declares the chainable setters for the split line model. CommonSplitLineViewModel implements
 * every method here and returns itself from each one. A setter only records a value on the model;
 * nothing reaches a view until the model is bound.
 */
package com.melritec.common.uiLib.epoxy;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.Nullable;

/**
 * Builder interface with type info from the model.
 */
@EpoxyBuildScope
public interface CommonSplitLineViewModelBuilder {

    /**
     * splitColorRes and splitColor exclude each other. In the model, calling one zeroes the other
     * field and switches which view setter bind uses, so the last call wins.
     */
    CommonSplitLineViewModelBuilder splitColorRes(@ColorRes int splitColorRes);

    CommonSplitLineViewModelBuilder layoutMarginBottom(@Dimension(unit = 0) int layoutMarginBottom);

    CommonSplitLineViewModelBuilder layoutMarginTop(@Dimension(unit = 0) int layoutMarginTop);

    CommonSplitLineViewModelBuilder layoutMarginEnd(@Dimension(unit = 0) int layoutMarginEnd);

    /**
     * Accepts null, which the model forwards to the view unchanged.
     */
    CommonSplitLineViewModelBuilder layoutHeight(@Nullable Integer layoutHeight);

    CommonSplitLineViewModelBuilder ids(@androidx.annotation.Nullable Number... ids);

    /**
     * The model calls this listener after each bind, passing the adapter position. Only whether a
     * listener is present, not which one, affects model equality.
     */
    CommonSplitLineViewModelBuilder onBindListener(OnModelBoundListener<CommonSplitLineViewModel, CommonSplitLineView> onModelBoundCommonSplitLineViewModelModelCommonSplitLineView);

    CommonSplitLineViewModelBuilder splitColor(@ColorInt int splitColor);

    CommonSplitLineViewModelBuilder layoutWidth(@Dimension(unit = 0) int layoutWidth);

    CommonSplitLineViewModelBuilder key(@androidx.annotation.Nullable CharSequence key);

    CommonSplitLineViewModelBuilder keys(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys);

    CommonSplitLineViewModelBuilder keyAndId(@androidx.annotation.Nullable CharSequence key, long id);

    CommonSplitLineViewModelBuilder visibilityStateChangedListener(OnModelVisibilityStateChangedListener<CommonSplitLineViewModel, CommonSplitLineView> onModelVisibilityStateChangedCommonSplitLineViewModelModelCommonSplitLineView);

    CommonSplitLineViewModelBuilder visibilityChangedListener(OnModelVisibilityChangedListener<CommonSplitLineViewModel, CommonSplitLineView> onModelVisibilityChangedCommonSplitLineViewModelModelCommonSplitLineView);

    CommonSplitLineViewModelBuilder unbindListener(OnModelUnboundListener<CommonSplitLineViewModel, CommonSplitLineView> onModelUnboundCommonSplitLineViewModelModelCommonSplitLineView);

    CommonSplitLineViewModelBuilder longId(long id);

    /**
     * In the model, the second value is named ignoredIfDuplicate, and both values go to
     * EpoxyModel.id(long, long).
     */
    CommonSplitLineViewModelBuilder idPair(long id, long id2);

    CommonSplitLineViewModelBuilder spanSizeOverrideCallback(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    CommonSplitLineViewModelBuilder layoutRes(@LayoutRes int layoutRes);

    /**
     * The model passes this value to the view's setShowLine on bind. It defaults to true.
     */
    CommonSplitLineViewModelBuilder showLine(boolean showLine);

    CommonSplitLineViewModelBuilder layoutMarginStart(@Dimension(unit = 0) int layoutMarginStart);
}
