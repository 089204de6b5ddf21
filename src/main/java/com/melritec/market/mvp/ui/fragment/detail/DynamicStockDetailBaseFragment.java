package com.melritec.market.mvp.ui.fragment.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.melritec.android.libui.drawer.DrawerLayoutScrollView;
import com.melritec.common.base.FBaseFragment;
import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.mvp.BasePresenter;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.market.R;

import java.util.ArrayList;
import java.util.List;

import app.quote.detail.QuoteDetailView;
import app.quote.detail.QuoteListener;

/**
 * A page (tab) of the stock detail page for one counter: a scroll view (the drawer follows it)
 * with the page's rows, label and value, built from the counter's stock detail that the host page
 * (the activity, a QuoteDetailView) holds. The page listens to the host while its view exists and
 * rebuilds its rows when the detail is loaded again; refreshData rebuilds them at once.
 */
public abstract class DynamicStockDetailBaseFragment extends FBaseFragment<BasePresenter> implements QuoteListener {
    public static final String KEY_COUNTER_ID = "counter_id";

    public DrawerLayoutScrollView scrollView;
    protected LinearLayout contentView;
    protected String counterId;
    private boolean initEnd;

    protected static Bundle counterArgs(String counterId) {
        Bundle args = new Bundle();
        args.putString(KEY_COUNTER_ID, counterId);
        return args;
    }

    public String getCounterId() {
        return counterId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_detail_page;
    }

    @Override
    protected void initParams(@Nullable Bundle arguments) {
        counterId = arguments == null ? "" : arguments.getString(KEY_COUNTER_ID, "");
    }

    @Override
    protected void initViews() {
        scrollView = rootView.findViewById(R.id.sv_detail_page);
        contentView = rootView.findViewById(R.id.ll_detail_page_content);
        QuoteDetailView host = getPageHost();
        if (host != null) {
            host.addQuoteListener(this);
        }
        refreshData();
        initEnd = true;
    }

    /** True once the page's views are made (the drawer binds only such pages). */
    public boolean isInitEnd() {
        return initEnd;
    }

    @Nullable
    protected QuoteDetailView getPageHost() {
        return getActivity() instanceof QuoteDetailView ? (QuoteDetailView) getActivity() : null;
    }

    /** The host's stock detail when it is this page's counter, else null. */
    @Nullable
    protected StockDetail getStockDetail() {
        QuoteDetailView host = getPageHost();
        StockDetail detail = host == null ? null : host.getStockDetail();
        return detail != null && TextUtils.equals(detail.getCounter_id(), counterId) ? detail : null;
    }

    /** Rebuilds the page's rows from the current stock detail. */
    public void refreshData() {
        if (contentView == null) {
            return;
        }
        contentView.removeAllViews();
        for (Pair<String, String> row : buildRows(getStockDetail())) {
            addRow(row.first, row.second);
        }
    }

    /** The page's rows; the detail is null until the host has loaded it. */
    protected List<Pair<String, String>> buildRows(@Nullable StockDetail detail) {
        List<Pair<String, String>> rows = new ArrayList<>();
        rows.add(new Pair<>(getString(R.string.stock_detail_row_code), QuoteUtils.getDisplayCode(counterId) + "." + QuoteUtils.getMarket(counterId)));
        if (detail != null && !TextUtils.isEmpty(detail.getStock_name())) {
            rows.add(new Pair<>(getString(R.string.stock_detail_row_name), detail.getStock_name()));
        }
        return rows;
    }

    protected void addRow(String label, String value) {
        TextView row = new TextView(requireContext());
        row.setText(label + "  " + (TextUtils.isEmpty(value) ? "--" : value));
        row.setPadding(0, 8, 0, 8);
        contentView.addView(row);
    }

    @Override
    public void onStockDetailLoaded(StockDetail stockDetail) {
        if (stockDetail != null && TextUtils.equals(stockDetail.getCounter_id(), counterId)) {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        QuoteDetailView host = getPageHost();
        if (host != null) {
            host.removeQuoteListener(this);
        }
        initEnd = false;
        scrollView = null;
        contentView = null;
        super.onDestroyView();
    }
}
