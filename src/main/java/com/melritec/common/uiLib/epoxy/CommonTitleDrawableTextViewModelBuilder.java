/*
 * Declares the chainable setters for one CommonTitleDrawableTextView row inside an Epoxy
 * model-building block; each returns the builder so calls can follow one another. Their names
 * match the view's own setters, and Epoxy id, span-size and listener setters sit alongside them.
 * The @EpoxyBuildScope marker keeps Kotlin from reaching an outer builder's setters from within a
 * nested block.
 */
package com.melritec.common.uiLib.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.Nullable;

/**
 * Builder of {@link CommonTitleDrawableTextViewModel}: its setters (under the names the model
 * gives them) chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface CommonTitleDrawableTextViewModelBuilder {
    CommonTitleDrawableTextViewModelBuilder setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> listener);

    /**
     * The view treats null or 0 as no end drawable.
     */
    CommonTitleDrawableTextViewModelBuilder setRightDrawableId(@Nullable Integer value);

    CommonTitleDrawableTextViewModelBuilder setTitle(@Nullable String title);

    /**
     * The view's setter of this name takes a colour resource id and ignores 0.
     */
    CommonTitleDrawableTextViewModelBuilder setTextColor(int textColor);

    /**
     * In sp in the view; 0 or less is ignored there.
     */
    CommonTitleDrawableTextViewModelBuilder setTextSize(float textSize);

    CommonTitleDrawableTextViewModelBuilder setTintColorRes(@Nullable Integer tintColorRes);

    CommonTitleDrawableTextViewModelBuilder setBgColor(int bgColor);

    CommonTitleDrawableTextViewModelBuilder setBgResId(int bgResId);

    /**
     * The four content paddings are in px on the view, and each changes only its own side.
     */
    CommonTitleDrawableTextViewModelBuilder setContentPaddingBottom(int contentPaddingBottom);

    CommonTitleDrawableTextViewModelBuilder setContentPaddingLeft(int contentPaddingLeft);

    CommonTitleDrawableTextViewModelBuilder setContentPaddingRight(int contentPaddingRight);

    CommonTitleDrawableTextViewModelBuilder setContentPaddingTop(int contentPaddingTop);

    /**
     * The view uses a positive value as both width and height of the end drawable.
     */
    CommonTitleDrawableTextViewModelBuilder setDrawableSize(@Nullable Integer value);

    /**
     * True centres the title horizontally; false puts it at the start.
     */
    CommonTitleDrawableTextViewModelBuilder setGravityCenterHorizontal(boolean checked);

    CommonTitleDrawableTextViewModelBuilder setSpanSizeCallback(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * Epoxy reduces each of these id forms to one long id, which it uses to match rows between
     * builds.
     */
    CommonTitleDrawableTextViewModelBuilder setId(long id);

    CommonTitleDrawableTextViewModelBuilder setIdRange(long firstId, long secondId);

    CommonTitleDrawableTextViewModelBuilder setIdString(@androidx.annotation.Nullable CharSequence key);

    CommonTitleDrawableTextViewModelBuilder setIdStringLong(@androidx.annotation.Nullable CharSequence key, long id);

    CommonTitleDrawableTextViewModelBuilder setIdStrings(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    CommonTitleDrawableTextViewModelBuilder setIdNumbers(@androidx.annotation.Nullable Number... numbers);

    CommonTitleDrawableTextViewModelBuilder setOnClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Unlike setOnClickListener, this listener is given the model and its bound view along with
     * the clicked view.
     */
    CommonTitleDrawableTextViewModelBuilder setOnModelClickListener(@Nullable OnModelClickListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> clickListener);

    CommonTitleDrawableTextViewModelBuilder setMedium(boolean medium);

    CommonTitleDrawableTextViewModelBuilder setModelBoundListener(OnModelBoundListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> listener);

    CommonTitleDrawableTextViewModelBuilder setModelUnboundListener(OnModelUnboundListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> listener);

    CommonTitleDrawableTextViewModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> listener);
}
