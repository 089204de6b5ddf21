/*
 * Declares the chainable calls that configure one watched-stock row for an Epoxy list: id, span
 * size, the stock, a watched flag, and bind, unbind and visibility listeners. Each method returns
 * the builder so the calls chain in one expression.
 */
package com.melritec.libcomment.ui.view;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdmarket.export.entity.MemberWatchedStock;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface ProfileStockItemViewModelBuilder {

    /**
     * Every id overload sets the stable id Epoxy uses to match this row across rebuilds; the
     * two-part and varargs forms fold several values into one id.
     */
    ProfileStockItemViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    ProfileStockItemViewModelBuilder id(long id);

    ProfileStockItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    ProfileStockItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondaryKey);

    ProfileStockItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    ProfileStockItemViewModelBuilder id(long id1, long id2);

    ProfileStockItemViewModelBuilder setBoundListener(OnModelBoundListener<ProfileStockItemViewModel, ProfileStockItemView> listener);

    ProfileStockItemViewModelBuilder setUnboundListener(OnModelUnboundListener<ProfileStockItemViewModel, ProfileStockItemView> listener);

    ProfileStockItemViewModelBuilder setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<ProfileStockItemViewModel, ProfileStockItemView> listener);

    ProfileStockItemViewModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<ProfileStockItemViewModel, ProfileStockItemView> listener);

    /**
     * Span size goes through setSpanSizeOverride here; this builder declares no layout or
     * spanSizeOverride call.
     */
    ProfileStockItemViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    ProfileStockItemViewModelBuilder setStock(@Nullable MemberWatchedStock stock);

    /**
     * watched is a boxed, nullable Boolean, so null can be passed as well as true and false.
     */
    ProfileStockItemViewModelBuilder setWatched(@Nullable Boolean watched);
}
