/*
 * Declares the chainable setters for a DeepDataKeyFactorOutlineTitleViewModel: identity keys,
 * title text and styling values, per-side padding, and listeners. Every method returns the builder
 * itself, so calls can be strung together in any order. The @EpoxyBuildScope annotation marks the
 * interface as an Epoxy builder scope, so inside nested Kotlin builder blocks these calls do not
 * resolve to an outer builder.
 */
package com.melritec.market.mvvm.ui.widget;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;

/**
 * A builder interface for {@link DeepDataKeyFactorOutlineTitleViewModel}.
 */
@EpoxyBuildScope
public interface DeepDataKeyFactorOutlineTitleViewModelBuilder {

    /**
     * The id setters accept a single long, a pair of longs, a char sequence, a char sequence plus
     * a long, several char sequences, or several numbers; each returns the builder, so an id can
     * start a chain.
     */
    DeepDataKeyFactorOutlineTitleViewModelBuilder setId(long id);

    DeepDataKeyFactorOutlineTitleViewModelBuilder setIds(long id1, long id2);

    DeepDataKeyFactorOutlineTitleViewModelBuilder setIdString(@Nullable CharSequence key);

    DeepDataKeyFactorOutlineTitleViewModelBuilder setIdStringLong(@Nullable CharSequence key1, long key2);

    DeepDataKeyFactorOutlineTitleViewModelBuilder setIdStrings(@Nullable CharSequence key1, @Nullable CharSequence... keysN);

    DeepDataKeyFactorOutlineTitleViewModelBuilder setIdNumbers(@Nullable Number... keys);

    /**
     * The listener types carry both this model and DeepDataKeyFactorOutlineTitleView, so callbacks
     * receive both without casting.
     */
    DeepDataKeyFactorOutlineTitleViewModelBuilder setBoundListener(OnModelBoundListener<DeepDataKeyFactorOutlineTitleViewModel, DeepDataKeyFactorOutlineTitleView> boundListener);

    /**
     * The title may be null, so clearing the text is an accepted call here.
     */
    DeepDataKeyFactorOutlineTitleViewModelBuilder setText(@org.jetbrains.annotations.Nullable String title);

    DeepDataKeyFactorOutlineTitleViewModelBuilder setMedium(boolean medium);

    DeepDataKeyFactorOutlineTitleViewModelBuilder setBgResId(int bgResId);

    DeepDataKeyFactorOutlineTitleViewModelBuilder setGravityCenterHorizontal(boolean gravityCenterHorizontal);

    DeepDataKeyFactorOutlineTitleViewModelBuilder setBgColor(int bgColor);

    DeepDataKeyFactorOutlineTitleViewModelBuilder setRightDrawableId(int rightDrawableId);

    DeepDataKeyFactorOutlineTitleViewModelBuilder setTextColor(int textColor);

    DeepDataKeyFactorOutlineTitleViewModelBuilder setTextSize(float textSize);

    DeepDataKeyFactorOutlineTitleViewModelBuilder setDrawableSize(int drawableSize);

    /**
     * The four padding setters take one int per side, so each side can be set on its own without
     * touching the others.
     */
    DeepDataKeyFactorOutlineTitleViewModelBuilder setContentPaddingLeft(int contentPaddingLeft);

    DeepDataKeyFactorOutlineTitleViewModelBuilder setContentPaddingTop(int contentPaddingTop);

    DeepDataKeyFactorOutlineTitleViewModelBuilder setContentPaddingRight(int contentPaddingRight);

    DeepDataKeyFactorOutlineTitleViewModelBuilder setContentPaddingBottom(int contentPaddingBottom);

    /**
     * Two click setters exist: a plain View.OnClickListener, and an Epoxy OnModelClickListener
     * that also receives this model and its view; both accept null.
     */
    DeepDataKeyFactorOutlineTitleViewModelBuilder setClickListener(@org.jetbrains.annotations.Nullable View.OnClickListener clickListener);

    DeepDataKeyFactorOutlineTitleViewModelBuilder setOnModelClickListener(@org.jetbrains.annotations.Nullable com.airbnb.epoxy.OnModelClickListener<DeepDataKeyFactorOutlineTitleViewModel, DeepDataKeyFactorOutlineTitleView> clickListener);

    DeepDataKeyFactorOutlineTitleViewModelBuilder setVisibilityChangedListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<DeepDataKeyFactorOutlineTitleViewModel, DeepDataKeyFactorOutlineTitleView> visibilityChangedListener);

    DeepDataKeyFactorOutlineTitleViewModelBuilder setUnboundListener(com.airbnb.epoxy.OnModelUnboundListener<DeepDataKeyFactorOutlineTitleViewModel, DeepDataKeyFactorOutlineTitleView> unboundListener);

    DeepDataKeyFactorOutlineTitleViewModelBuilder setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<DeepDataKeyFactorOutlineTitleViewModel, DeepDataKeyFactorOutlineTitleView> visibilityStateChangedListener);

    /**
     * A null callback is accepted, which leaves span sizing to the model's own rule.
     */
    DeepDataKeyFactorOutlineTitleViewModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

}
