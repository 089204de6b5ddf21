/*
 * Declares the chainable setters for building a title text view model that can show drawables at
 * its start, end and top. The same builder also takes a selected state, a plain or model-aware
 * click listener, carousel-style values (spacing, padding, prefetch count, views on screen, scroll
 * and smooth index, top margin), listener setters and several ways of setting the model id. Each
 * method returns the builder, so calls can be chained inside an Epoxy build block. Only the
 * signatures are declared here, so how the values reach the view is decided by the implementing
 * model.
 */
package com.melritec.common.uiLib.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface CommonTitleDrawableTextViewBuilder {
    CommonTitleDrawableTextViewBuilder setNumViewsToShowOnScreen(float numViewsToShowOnScreen_Float);

    CommonTitleDrawableTextViewBuilder setScrollIndex(int scrollIndex_Int);

    CommonTitleDrawableTextViewBuilder setSmoothIndex(int smoothIndex_Int);

    CommonTitleDrawableTextViewBuilder setMarginTop(int marginTop);

    /**
     * The drawable setters take a nullable Integer rather than an int, so null can be passed to
     * give no drawable value.
     */
    CommonTitleDrawableTextViewBuilder setDrawableStart(@Nullable Integer drawableStart);

    CommonTitleDrawableTextViewBuilder setDrawableEnd(@Nullable Integer drawableEnd);

    CommonTitleDrawableTextViewBuilder setSpacingBetweenItemsDp(int spacingBetweenItemsDp_Int);

    CommonTitleDrawableTextViewBuilder setInitialPrefetchItemCount(int initialPrefetchItemCount_Int);

    /**
     * The padding setters here take plain ints, without the dp or dimension-resource annotations
     * that other builders carry.
     */
    CommonTitleDrawableTextViewBuilder setPaddingDp(int paddingDp_Int);

    CommonTitleDrawableTextViewBuilder setHasFixedSize(boolean hasFixedSize_Boolean);

    CommonTitleDrawableTextViewBuilder setSelected(boolean selected);

    /**
     * setIdNumbers, setIdString, setIdStringLong, setIdStrings, setId and setIdRange all set the
     * model id in different ways. When more than one is called, the later call decides the id.
     */
    CommonTitleDrawableTextViewBuilder setIdNumbers(@androidx.annotation.Nullable Number... otherIds);

    CommonTitleDrawableTextViewBuilder setDrawableTop(@Nullable Integer drawableTop);

    CommonTitleDrawableTextViewBuilder setModelBoundListener(OnModelBoundListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> listener);

    CommonTitleDrawableTextViewBuilder setIdString(@androidx.annotation.Nullable CharSequence key);

    CommonTitleDrawableTextViewBuilder setIdStrings(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    CommonTitleDrawableTextViewBuilder setIdStringLong(@androidx.annotation.Nullable CharSequence key, long id);

    /**
     * The title is marked nullable, so null is accepted by the signature.
     */
    CommonTitleDrawableTextViewBuilder setTitle(@Nullable String title);

    CommonTitleDrawableTextViewBuilder setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> listener);

    CommonTitleDrawableTextViewBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> listener);

    CommonTitleDrawableTextViewBuilder setModelUnboundListener(OnModelUnboundListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> listener);

    CommonTitleDrawableTextViewBuilder setId(long id);

    CommonTitleDrawableTextViewBuilder setIdRange(long id1, long id2);

    CommonTitleDrawableTextViewBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    CommonTitleDrawableTextViewBuilder setPaddingRes(int paddingRes_Int);

    /**
     * There are two click setters: this one takes a plain View listener, while the next one's
     * listener also receives the model. Both parameters are marked nullable.
     */
    CommonTitleDrawableTextViewBuilder setOnClickListener(@Nullable View.OnClickListener onClickListener_OnClickListener);

    CommonTitleDrawableTextViewBuilder setOnModelClickListener(@Nullable OnModelClickListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> listener);
}
