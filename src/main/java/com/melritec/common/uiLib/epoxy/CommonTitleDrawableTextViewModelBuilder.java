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
    CommonTitleDrawableTextViewModelBuilder setVisibilityChangedListener(OnModelVisibilityStateChangedListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> listener);

    CommonTitleDrawableTextViewModelBuilder setDrawableEnd(@Nullable Integer value);

    CommonTitleDrawableTextViewModelBuilder setTitle(@Nullable String title);

    CommonTitleDrawableTextViewModelBuilder setPaddingRes(int textColor);

    CommonTitleDrawableTextViewModelBuilder setNumViewsToShowOnScreen(float textSize);

    CommonTitleDrawableTextViewModelBuilder setDrawableTop(@Nullable Integer tintColorRes);

    CommonTitleDrawableTextViewModelBuilder setBgColor(int bgColor);

    CommonTitleDrawableTextViewModelBuilder setModelUnboundBgResId(int bgResId);

    CommonTitleDrawableTextViewModelBuilder setSmoothIndex(int contentPaddingBottom);

    CommonTitleDrawableTextViewModelBuilder setSpacingBetweenItemsDp(int contentPaddingLeft);

    CommonTitleDrawableTextViewModelBuilder setMarginTop(int contentPaddingRight);

    CommonTitleDrawableTextViewModelBuilder setPaddingDp(int contentPaddingTop);

    CommonTitleDrawableTextViewModelBuilder setDrawableStart(@Nullable Integer value);

    CommonTitleDrawableTextViewModelBuilder setSelected(boolean checked);

    CommonTitleDrawableTextViewModelBuilder setSpanSizeCallback(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    CommonTitleDrawableTextViewModelBuilder setId(long id);

    CommonTitleDrawableTextViewModelBuilder setIdWithIds(long firstId, long secondId);

    CommonTitleDrawableTextViewModelBuilder setText(@androidx.annotation.Nullable CharSequence key);

    CommonTitleDrawableTextViewModelBuilder setTextWithId(@androidx.annotation.Nullable CharSequence key, long id);

    CommonTitleDrawableTextViewModelBuilder setTextWithSequences(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    CommonTitleDrawableTextViewModelBuilder setNumbers(@androidx.annotation.Nullable Number... numbers);

    CommonTitleDrawableTextViewModelBuilder setOnClickListener(@Nullable View.OnClickListener clickListener);

    CommonTitleDrawableTextViewModelBuilder setOnModelClickListener(@Nullable OnModelClickListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> clickListener);

    CommonTitleDrawableTextViewModelBuilder setSpanSizeOverride(boolean selected);

    CommonTitleDrawableTextViewModelBuilder setModelBoundListener(OnModelBoundListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> listener);

    CommonTitleDrawableTextViewModelBuilder setModelUnboundListener(OnModelUnboundListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> listener);

    CommonTitleDrawableTextViewModelBuilder setVisibilityStateChangedListener(OnModelVisibilityChangedListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> listener);
}
