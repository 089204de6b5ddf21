package com.melritec.market.mvp.ui.fragment.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melritec.android.libui.drawer.DrawerLayoutScrollView;
import com.melritec.market.mvp.ui.widget.stockDetail.BaseStockDetailView;
import com.melritec.market.mvp.ui.widget.stockDetail.StockDetailParamsView;
import com.melritec.market.mvp.ui.widget.stockDetail.StockDetailStockHoldView;
import com.melritec.market.mvp.ui.widget.stockDetail.StockDetailUsStockBeforeAfterView;
import com.melritec.market.mvp.ui.widget.stockDetail.StockDetailUsStockOvernightView;

/**
 * The quote tab of the stock detail page: a scrolling column that the page's quote widgets are
 * added to, for one counter, headed by the params panel of the counter's template
 * (StockDetailParamsView on StockDetailTemplate). While the app is in the background the tab stops
 * taking updates.
 */
public class DynamicStockDetailQuoteFragment extends DynamicStockDetailBaseFragment {
    private LinearLayout container;
    private StockDetailParamsView paramsView;
    private boolean inBackground;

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
