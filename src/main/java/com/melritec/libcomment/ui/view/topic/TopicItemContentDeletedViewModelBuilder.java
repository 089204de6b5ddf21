/*
 * Declares the chainable settings for building a TopicItemContentDeletedViewModel in an Epoxy
 * build scope: paddings, background, a click handler, model listeners, layout, span size and id.
 * Every method returns the builder, so the calls can be chained in one expression.
 */
package com.melritec.libcomment.ui.view.topic;

import android.view.View;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * A generated interface based on the models in this package. Can be used
 * to type optional parameters for a builder of a model.
 */
@EpoxyBuildScope
public interface TopicItemContentDeletedViewModelBuilder {
    TopicItemContentDeletedViewModelBuilder setOnModelVisibilityStateChangedListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicItemContentDeletedViewModel, TopicItemContentDeletedView> listener);
    /**
     * The four paddings and the background take a boxed, nullable Integer, so each may be left
     * null.
     */
    TopicItemContentDeletedViewModelBuilder setPaddingBottom(@Nullable Integer paddingBottom);
    TopicItemContentDeletedViewModelBuilder setPaddingStart(@Nullable Integer paddingStart);
    TopicItemContentDeletedViewModelBuilder setPaddingTop(@Nullable Integer paddingTop);
    TopicItemContentDeletedViewModelBuilder setPaddingEnd(@Nullable Integer paddingEnd);
    TopicItemContentDeletedViewModelBuilder setSkinBackground(@Nullable Integer skinBackground);
    /**
     * Two ways to pass a span-size callback of the same type: spanSizeOverride here and
     * setSpanSizeOverride at the end.
     */
    TopicItemContentDeletedViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
    /**
     * A plain view click handler, unlike setOnModelClickListener next, whose listener is typed
     * with the model and the view.
     */
    TopicItemContentDeletedViewModelBuilder setViewClickListener(@Nullable View.OnClickListener viewClickListener);
    TopicItemContentDeletedViewModelBuilder setOnModelClickListener(@Nullable com.airbnb.epoxy.OnModelClickListener<TopicItemContentDeletedViewModel, TopicItemContentDeletedView> clickListener);
    TopicItemContentDeletedViewModelBuilder setOnModelBoundListener(OnModelBoundListener<TopicItemContentDeletedViewModel, TopicItemContentDeletedView> listener);
    TopicItemContentDeletedViewModelBuilder setOnModelUnboundListener(OnModelUnboundListener<TopicItemContentDeletedViewModel, TopicItemContentDeletedView> listener);
    TopicItemContentDeletedViewModelBuilder setOnModelVisibilityChangedListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicItemContentDeletedViewModel, TopicItemContentDeletedView> listener);
    TopicItemContentDeletedViewModelBuilder setLayout(@LayoutRes int layoutRes);
    /**
     * Id setters, one overload each: a single long, two longs, a string, a string with a numeric
     * suffix, several strings, or any count of numbers.
     */
    TopicItemContentDeletedViewModelBuilder setIdLong(final long id);
    TopicItemContentDeletedViewModelBuilder setIdLongs(final long id1, final long id2);
    TopicItemContentDeletedViewModelBuilder setIdString(@androidx.annotation.Nullable final CharSequence id);
    TopicItemContentDeletedViewModelBuilder setIdWithSuffix(@androidx.annotation.Nullable final CharSequence id, final long suffix);
    TopicItemContentDeletedViewModelBuilder setIdStrings(@androidx.annotation.Nullable final CharSequence id, @androidx.annotation.Nullable final CharSequence... idStrings);
    TopicItemContentDeletedViewModelBuilder setIds(@androidx.annotation.Nullable final Number... ids);
    TopicItemContentDeletedViewModelBuilder setSpanSizeOverride( @androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
