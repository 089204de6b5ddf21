/*
 * Declares the chainable setters for a year row in an Epoxy list. They cover a nullable position,
 * year text and selected position, the id overloads, the span override, and four listener setters
 * typed with ShareListDetailLogYearItemViewModel and ShareListDetailLogYearItemView. Every method
 * returns the builder itself, so a row can be configured in one chained expression.
 */
package com.melritec.libcomment.ui.widget;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.Nullable;

/**
 * Marks the builder as an Epoxy DSL scope, which in Kotlin builder lambdas stops calls from
 * reaching an enclosing builder by accident.
 */
@EpoxyBuildScope
public interface ShareListDetailLogYearItemViewModelBuilder {

    /**
     * Takes a boxed Integer, so null is a legal argument here, as it is for selectedPosition.
     */
    ShareListDetailLogYearItemViewModelBuilder position(@Nullable Integer position);

    /**
     * These id overloads follow EpoxyModel's. A row can be keyed by numbers, by text, by several
     * texts, or by text plus a number.
     */
    ShareListDetailLogYearItemViewModelBuilder id(@androidx.annotation.Nullable Number... ids);


    ShareListDetailLogYearItemViewModelBuilder yearText(@Nullable String yearText);

    ShareListDetailLogYearItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    ShareListDetailLogYearItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    ShareListDetailLogYearItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);




    ShareListDetailLogYearItemViewModelBuilder id(long id);

    ShareListDetailLogYearItemViewModelBuilder id(long id1, long id2);

    ShareListDetailLogYearItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    ShareListDetailLogYearItemViewModelBuilder selectedPosition(@Nullable Integer selectedPosition);

    /**
     * The listener setters are named setBoundListener, setUnboundListener,
     * setVisibilityChangedListener and setVisibilityStateListener rather than onBind and the like,
     * so callers must use these names on this builder.
     */
    ShareListDetailLogYearItemViewModelBuilder setBoundListener(OnModelBoundListener<ShareListDetailLogYearItemViewModel, ShareListDetailLogYearItemView> boundListener);
    ShareListDetailLogYearItemViewModelBuilder setUnboundListener(OnModelUnboundListener<ShareListDetailLogYearItemViewModel, ShareListDetailLogYearItemView> unboundListener);
    ShareListDetailLogYearItemViewModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<ShareListDetailLogYearItemViewModel, ShareListDetailLogYearItemView> visibilityChangedListener);
    ShareListDetailLogYearItemViewModelBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<ShareListDetailLogYearItemViewModel, ShareListDetailLogYearItemView> visibilityStateListener);
}
