package com.melritec.market.mvp.ui.fragment.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melritec.android.libui.drawer.DrawerLayoutScrollView;
import com.melritec.android.mdtrade.export.service.OrderRouter;
import com.melritec.android.mdtrade.export.service.OrderService;
import com.melritec.android.mdtrade.export.view.StockDetailOrderProviderView;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.quoteCenter.entity.WarrantDetail;
import com.melritec.market.mvp.ui.widget.stockDetail.BaseStockDetailView;
import com.melritec.market.mvp.ui.widget.stockDetail.StockDetailParamsView;
import com.melritec.market.mvp.ui.widget.stockDetail.StockDetailStockHoldView;
import com.melritec.market.mvp.ui.widget.stockDetail.StockDetailUsStockBeforeAfterView;
import com.melritec.market.mvp.ui.widget.stockDetail.StockDetailUsStockOvernightView;
import com.melritec.market.mvp.ui.widget.stockDetail.UsOptionDetailBeforeAfterView;
import com.melritec.market.mvp.ui.widget.stockDetail.option.OptionDetailUnderlyStockView;
import com.melritec.market.mvp.ui.widget.stockDetail.warrant.StockParamPopupWindowBullBear;
import com.melritec.market.mvp.ui.widget.stockDetail.warrant.StockParamPopupWindowInline;
import com.melritec.market.mvp.ui.widget.stockDetail.warrant.WarrantDetailView;

import lb.quote.gateway.StockTemplateOuterClass;

/**
 * The quote tab of the stock detail page: a scrolling column that the page's quote widgets are
 * added to, for one counter, headed by the params panel of the counter's template
 * (StockDetailParamsView on StockDetailTemplate), then the position card and today's orders.
 * While the app is in the background the tab stops taking updates.
 */
public class DynamicStockDetailQuoteFragment extends DynamicStockDetailBaseFragment {
    private LinearLayout container;
    private StockDetailParamsView paramsView;
    private boolean inBackground;
    private WarrantDetailView warrantPanel;

    public static DynamicStockDetailQuoteFragment newInstance(String counterId) {
        DynamicStockDetailQuoteFragment fragment = new DynamicStockDetailQuoteFragment();
        Bundle args = new Bundle();
        args.putString(KEY_COUNTER_ID, counterId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        container = new LinearLayout(requireContext());
        container.setOrientation(LinearLayout.VERTICAL);
        contentView.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        paramsView = new StockDetailParamsView(requireContext());
        container.addView(paramsView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getPageHost() != null) {
            paramsView.attach(getPageHost());
        }
        // The US extended-hours strips, hidden until the page's counter is in their session.
        for (BaseStockDetailView strip : new BaseStockDetailView[]{
                new StockDetailUsStockBeforeAfterView(requireContext(), null),
                new StockDetailUsStockOvernightView(requireContext(), null)}) {
            strip.setVisibility(View.GONE);
            container.addView(strip);
            strip.setQuoteDetailView(getPageHost());
        }
        // The position card heads the quote widgets; it follows the page's counter.
        StockDetailStockHoldView holdView = new StockDetailStockHoldView(requireContext());
        holdView.setId(com.melritec.market.R.id.stock_detail_hold_view);
        container.addView(holdView);
        holdView.setQuoteDetailView(getPageHost());
        // Today's orders of the counter under it (the trade module's view; it follows the order changes).
        StockDetailOrderProviderView orderView = OrderRouter.orderService().route().<OrderService>target().createOrderView(requireContext());
        orderView.bindData(counterId, getViewLifecycleOwner(), shown -> kotlin.Unit.INSTANCE);
        container.addView(orderView);
        orderView.loadData();
        addDerivativePanels();
    }

    /**
     * The panels of the counter's kind close the column: a US option's underlying-stock strip and
     * extended-hours strip (fed by the page, shown with the tab), a warrant's parameter panel once
     * its detail names the template (CBBC: bull/bear panel, inline warrant: inline panel).
     */
    private void addDerivativePanels() {
        if (getPageHost() != null && QuoteUtils.isUsOption(counterId)) {
            for (BaseStockDetailView view : new BaseStockDetailView[]{new OptionDetailUnderlyStockView(requireContext()),
                    new UsOptionDetailBeforeAfterView(requireContext(), null)}) {
                container.addView(view);
                view.setQuoteDetailView(getPageHost());
                view.onActive();
            }
        } else if (getPageHost() != null && QuoteUtils.isWarrant(counterId)) {
            onWarrantDetail(getPageHost().getWarrantDetail());
        }
    }

    @Override
    public void onWarrantDetail(WarrantDetail detail) {
        if (container == null || detail == null || !TextUtils.equals(detail.getCounter_id(), counterId)) {
            return;
        }
        boolean bullBear = detail.getTpl() == StockTemplateOuterClass.StockTemplate.TPL_CBBC_VALUE;
        if (!bullBear && detail.getTpl() != StockTemplateOuterClass.StockTemplate.TPL_INLINE_WARRANT_VALUE) {
            return;
        }
        if (warrantPanel == null || warrantPanel instanceof StockParamPopupWindowBullBear != bullBear) {
            if (warrantPanel != null) {
                container.removeView((View) warrantPanel);
            }
            warrantPanel = bullBear ? new StockParamPopupWindowBullBear(requireContext(), null) : new StockParamPopupWindowInline(requireContext(), null);
            container.addView((View) warrantPanel);
        }
        warrantPanel.bindWarrant(detail);
    }

    /** The warrant's parameter panel; null when the counter has none. */
    @Nullable
    public WarrantDetailView getWarrantPanel() {
        return warrantPanel;
    }

    /** The params panel of the counter's template; null before the view exists. */
    @Nullable
    public StockDetailParamsView getParamsView() {
        return paramsView;
    }

    /** The rows are rebuilt; the quote widgets stay. */
    @Override
    public void refreshData() {
        if (contentView != null && container != null) {
            contentView.removeView(container);
            super.refreshData();
            contentView.addView(container);
        } else {
            super.refreshData();
        }
    }

    /** Adds a quote widget at the end of the column; ignored before the view exists. */
    public void addQuoteView(View view) {
        if (container != null) {
            container.addView(view);
        }
    }

    /** The column goes with the view; the next view makes its own. */
    @Override
    public void onDestroyView() {
        if (paramsView != null) {
            paramsView.detach();
            paramsView = null;
        }
        container = null;
        warrantPanel = null;
        super.onDestroyView();
    }

    public void onAppBackground() {
        inBackground = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        inBackground = false;
    }

    public boolean isInBackground() {
        return inBackground;
    }
}
