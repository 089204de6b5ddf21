/*
 * Declares the chainable setup calls for a list row model that shows a MarketFinancialReportItem
 * in a MarketFinancialReportItemView, together with a report type string, a divider flag and click
 * handling. Each method returns the builder so calls chain. The id overloads give the row its
 * identity, and the listener setters attach bind, unbind, visibility and click hooks typed on both
 * the model and the view.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.melritec.market.mvp.ui.fragment.market.entity.MarketFinancialReportItem;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface MarketFinancialReportItemViewModelBuilder {
    /**
     * A plain boolean, so the divider state is always defined rather than nullable.
     */
    MarketFinancialReportItemViewModelBuilder setDividerVisible(boolean dividerVisible);

    MarketFinancialReportItemViewModelBuilder setFinancialReportItem(@Nullable MarketFinancialReportItem financialReportItem);

    /**
     * Two click hooks exist: this one receives the model and view types, while setClickListener
     * takes a plain View.OnClickListener; both accept null.
     */
    MarketFinancialReportItemViewModelBuilder setOnModelClickListener(@Nullable OnModelClickListener<MarketFinancialReportItemViewModel, MarketFinancialReportItemView> onModelClickListener);

    MarketFinancialReportItemViewModelBuilder setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * All numbers are folded into one id, and the order can matter, so the same values in a
     * different order may give a different id.
     */
    MarketFinancialReportItemViewModelBuilder idNumbers(@androidx.annotation.Nullable
                                                                Number... ids);

    /**
     * The bind listener is called with the model, the view and the adapter position once the row
     * is bound.
     */
    MarketFinancialReportItemViewModelBuilder setOnBindListener(OnModelBoundListener<MarketFinancialReportItemViewModel, MarketFinancialReportItemView> onBind);

    MarketFinancialReportItemViewModelBuilder idText(@androidx.annotation.Nullable
                                                             CharSequence key);

    MarketFinancialReportItemViewModelBuilder idTexts(@androidx.annotation.Nullable
                                                              CharSequence key1, @androidx.annotation.Nullable
                                                              CharSequence... otherKeys);

    /**
     * Unlike the item, the report type is marked not-null, so a string must always be supplied.
     */
    MarketFinancialReportItemViewModelBuilder setReportType(@org.jetbrains.annotations.NotNull java.lang.String reportType);

    MarketFinancialReportItemViewModelBuilder idTextLong(@androidx.annotation.Nullable
                                                                 CharSequence key, long id);

    MarketFinancialReportItemViewModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<MarketFinancialReportItemViewModel, MarketFinancialReportItemView> onVisibilityStateChanged);

    MarketFinancialReportItemViewModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<MarketFinancialReportItemViewModel, MarketFinancialReportItemView> onVisibilityChanged);

    /**
     * Takes an OnModelUnboundListener, while setOnVisibilityStateChangedListener takes the visibility-state
     * listener type.
     */
    MarketFinancialReportItemViewModelBuilder setOnUnbindListener(OnModelUnboundListener<MarketFinancialReportItemViewModel, MarketFinancialReportItemView> onUnbind);

    MarketFinancialReportItemViewModelBuilder id(long id);

    MarketFinancialReportItemViewModelBuilder idLongLong(long id1, long id2);

    MarketFinancialReportItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable
                                                                       EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    MarketFinancialReportItemViewModelBuilder layout(@LayoutRes
                                                             int layoutRes);
}
