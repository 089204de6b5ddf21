/*
 * Wires the landscape chart view's child views into its fields with ButterKnife and clears them on
 * unbind. The constructor must find every id in source, or the binding fails with an error naming
 * the field. unbind reverses it once, nulling each field the constructor set.
 */
package com.melritec.market.mvp.ui.widget;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.market.R;

/**
 * Binds StockDetailLbMinuteKlineHorizontalViewOpenGL's views; unbind releases them.
 */
public class StockDetailLbMinuteKlineHorizontalViewOpenGL_ViewBinding implements Unbinder {
    private StockDetailLbMinuteKlineHorizontalViewOpenGL target;

    @UiThread
    public StockDetailLbMinuteKlineHorizontalViewOpenGL_ViewBinding(final StockDetailLbMinuteKlineHorizontalViewOpenGL target, View source) {
        this.target = target;
        target.lineMinuteSet = Utils.findRequiredViewAsType(source, R.id.line_minute_set, "field 'lineMinuteSet'", KlineMinuteSetAndTechIndicatorView.class);
        // Types from other packages are spelled out in full, and the lookup casts to them.
        target.dealOrderBook = Utils.findRequiredViewAsType(source, R.id.order_book_horizontal, "field 'dealOrderBook'", com.melritec.market.mvp.ui.widget.stockDetail.orderbook.horizontal.StockDetailOrderBookHorizontalView.class);
        target.llChartContainer = Utils.findRequiredViewAsType(source, R.id.ll_chart_container, "field 'llChartContainer'", FrameLayout.class);
        target.transTickerView = Utils.findRequiredViewAsType(source, R.id.lv_transaction, "field 'transTickerView'", com.melritec.market.mvp.ui.fragment.TransactionTickerView.class);
        target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
        // The period tab row is bound here as a KlineTypeSelector, so its layout entry must be
        // that class.
        target.mKlineTypeSelector = Utils.findRequiredViewAsType(source, R.id.k_line_type_selector, "field 'mKlineTypeSelector'", KlineTypeSelector.class);
        // Passing View.class accepts any view under this id.
        target.maskView = Utils.findRequiredViewAsType(source, R.id.mask_view, "field 'maskView'", View.class);
        target.orderBookHorView = Utils.findRequiredViewAsType(source, R.id.order_book, "field 'orderBookHorView'", com.melritec.market.mvp.ui.widget.stockDetail.orderbook.horizontal.OptionDetailOrderBookHorView.class);
        target.timeLastDoneShrinkView = Utils.findRequiredViewAsType(source, R.id.tv_shrink, "field 'timeLastDoneShrinkView'", TimeLastDoneShrinkView.class);
        target.transStatisticsView = Utils.findRequiredViewAsType(source, R.id.tran_view, "field 'transStatisticsView'", com.melritec.market.mvp.ui.fragment.TransactionStatisticsView.class);
        target.dealPointDetailView = Utils.findRequiredViewAsType(source, R.id.deal_point_detail_view, "field 'dealPointDetailView'", DealPointDetailView.class);
        // The stub itself is bound, not the layout it inflates. Once inflated, a ViewStub leaves
        // the hierarchy, so this field still points at the detached stub.
        target.vsOperationBar = Utils.findRequiredViewAsType(source, R.id.vs_operation_bar, "field 'vsOperationBar'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StockDetailLbMinuteKlineHorizontalViewOpenGL target = this.target;
        // Reading and nulling the target first makes a repeated unbind fail fast with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields the constructor set, so the target keeps no view references
        // after unbind.
        target.lineMinuteSet = null;
        target.dealOrderBook = null;
        target.llChartContainer = null;
        target.transTickerView = null;
        target.loadingProgress = null;
        target.mKlineTypeSelector = null;
        target.maskView = null;
        target.orderBookHorView = null;
        target.timeLastDoneShrinkView = null;
        target.transStatisticsView = null;
        target.dealPointDetailView = null;
        target.vsOperationBar = null;
    }
}
