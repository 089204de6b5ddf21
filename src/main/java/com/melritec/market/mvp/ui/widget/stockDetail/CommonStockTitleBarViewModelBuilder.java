/*
 * Declares the chainable setters that describe one stock title bar row for an Epoxy list. Every
 * method returns the builder, so calls can be strung together before the model goes to a
 * controller. Display settings (title text or resource, subtitle, icons, background color,
 * padding, divider, shadow, enabled state, back-click listener) sit beside the Epoxy settings for
 * ids, span size and the lifecycle listeners of CommonStockTitleBarViewModel bound to
 * CommonStockTitleBarViewEpoxy.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface CommonStockTitleBarViewModelBuilder {
    CommonStockTitleBarViewModelBuilder setRightIconRes(int iconRes);

    CommonStockTitleBarViewModelBuilder setShowDivider(boolean showDivider);

    /**
     * Takes a nullable listener, so a caller may set up the bar with no back handler.
     */
    CommonStockTitleBarViewModelBuilder setOnBackClickListener(@Nullable CommonStockTitleBarView.CommonStockTitleBarViewListener listener);

    CommonStockTitleBarViewModelBuilder setTitleRes(int titleRes);

    CommonStockTitleBarViewModelBuilder setSubtitle(@Nullable String subtitle);

    CommonStockTitleBarViewModelBuilder setShowShadow(boolean showShadow);

    CommonStockTitleBarViewModelBuilder setBackgroundColorRes(int colorRes);

    /**
     * Every id overload ends in one long model id, and Epoxy needs that id to be unique among the
     * models of one build, so two title bars built with the same key clash.
     */
    CommonStockTitleBarViewModelBuilder id(@Nullable Number... ids);

    CommonStockTitleBarViewModelBuilder onBind(OnModelBoundListener<CommonStockTitleBarViewModel, CommonStockTitleBarViewEpoxy> listener);

    CommonStockTitleBarViewModelBuilder id(@Nullable CharSequence key);

    CommonStockTitleBarViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    CommonStockTitleBarViewModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * Gives coarse visibility states, while onVisibilityChanged gives percentages and pixel sizes;
     * neither fires unless Epoxy visibility tracking is attached to the list.
     */
    CommonStockTitleBarViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommonStockTitleBarViewModel, CommonStockTitleBarViewEpoxy> listener);

    CommonStockTitleBarViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CommonStockTitleBarViewModel, CommonStockTitleBarViewEpoxy> listener);

    CommonStockTitleBarViewModelBuilder onUnbind(OnModelUnboundListener<CommonStockTitleBarViewModel, CommonStockTitleBarViewEpoxy> listener);

    CommonStockTitleBarViewModelBuilder id(long id);

    CommonStockTitleBarViewModelBuilder id(long id1, long id2);

    /**
     * The callback picks how many grid columns the row spans, in place of the model's own span
     * size.
     */
    CommonStockTitleBarViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    CommonStockTitleBarViewModelBuilder setPaddingDp(int paddingDp);

    CommonStockTitleBarViewModelBuilder setEnabled(boolean enabled);

    CommonStockTitleBarViewModelBuilder setTitle(@Nullable String title);

    CommonStockTitleBarViewModelBuilder setIconRes(int iconRes);
}
