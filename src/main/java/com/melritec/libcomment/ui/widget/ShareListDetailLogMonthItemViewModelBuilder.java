/*
 * Declares the chained setters that ShareListDetailLogMonthItemViewModel offers to list-building
 * code, each returning the builder so that calls can follow one another. They cover the log time,
 * operate and addCount numbers, the expanded flag, the arrow-click callback, the four lifecycle
 * listeners, the model id or key forms, and a span-size callback.
 */
package com.melritec.libcomment.ui.widget;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * A builder interface to be implemented by ShareListDetailLogMonthItemViewModel
 */
@EpoxyBuildScope
public interface ShareListDetailLogMonthItemViewModelBuilder {
    /**
     * Null is accepted and stored as is.
     */
    ShareListDetailLogMonthItemViewModelBuilder logTime(@Nullable String logTime);

    /**
     * Boxed Integer, so null is a valid value distinct from 0.
     */
    ShareListDetailLogMonthItemViewModelBuilder operate(@Nullable Integer operate);

    ShareListDetailLogMonthItemViewModelBuilder addCount(@Nullable Integer addCount);

    /**
     * Boxed Boolean, so null, true and false are three distinct values for comparison.
     */
    ShareListDetailLogMonthItemViewModelBuilder expanded(@Nullable Boolean expanded);

    /**
     * Kotlin function of the clicked View. Only whether it is set matters for equality and partial
     * binds.
     */
    ShareListDetailLogMonthItemViewModelBuilder clickArrowCallback(@Nullable Function1<? super View, Unit> clickArrowCallback);

    /**
     * The id and key setters feed EpoxyModel's id overloads in the implementing model.
     */
    ShareListDetailLogMonthItemViewModelBuilder modelIds(@androidx.annotation.Nullable Number... modelIds);

    ShareListDetailLogMonthItemViewModelBuilder onBound(OnModelBoundListener<ShareListDetailLogMonthItemViewModel, ShareListDetailLogMonthItemView> callback);

    ShareListDetailLogMonthItemViewModelBuilder modelKey(@androidx.annotation.Nullable CharSequence key);

    ShareListDetailLogMonthItemViewModelBuilder modelKeys(@androidx.annotation.Nullable CharSequence key,
                                                          @androidx.annotation.Nullable CharSequence... extraKeys);

    ShareListDetailLogMonthItemViewModelBuilder modelKeyAndId(@androidx.annotation.Nullable CharSequence key,
                                                              long id);

    ShareListDetailLogMonthItemViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ShareListDetailLogMonthItemViewModel, ShareListDetailLogMonthItemView> callback);

    ShareListDetailLogMonthItemViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ShareListDetailLogMonthItemViewModel, ShareListDetailLogMonthItemView> callback);

    ShareListDetailLogMonthItemViewModelBuilder onUnbound(
            OnModelUnboundListener<ShareListDetailLogMonthItemViewModel, ShareListDetailLogMonthItemView> callback);

    ShareListDetailLogMonthItemViewModelBuilder modelId(long id);

    ShareListDetailLogMonthItemViewModelBuilder modelIdPair(long id1, long id2);

    /**
     * Hands a span-size callback to EpoxyModel and returns the builder.
     */
    ShareListDetailLogMonthItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
