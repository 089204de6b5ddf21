/*
 * Appends the counter's EPS, trailing-twelve-month EPS and amount rows after the rows the base
 * page builds. With no detail, only the base rows are returned.
 */
package com.melritec.market.mvp.ui.fragment.detail;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.melritec.common.global.entity.StockDetail;
import com.melritec.market.R;

import java.util.List;

/** The finance page: the counter's earnings figures. */
public class DynamicStockDetailFinanceFragment extends DynamicStockDetailBaseFragment {

    /**
     * The arguments carry just the counter id, in the base page's format from counterArgs.
     */
    public static DynamicStockDetailFinanceFragment newInstance(String counterId) {
        DynamicStockDetailFinanceFragment fragment = new DynamicStockDetailFinanceFragment();
        fragment.setArguments(counterArgs(counterId));
        return fragment;
    }

    @Override
    protected List<Pair<String, String>> buildRows(@Nullable StockDetail detail) {
        // The base rows come first, and the finance rows are appended to that same list, so they
        // always follow them.
        List<Pair<String, String>> rows = super.buildRows(detail);
        if (detail != null) {
            rows.add(new Pair<>(getString(R.string.stock_detail_row_eps), detail.getEps()));
            rows.add(new Pair<>(getString(R.string.stock_detail_row_eps_ttm), detail.getEps_ttm()));
            rows.add(new Pair<>(getString(R.string.stock_detail_row_amount), detail.getAmount()));
        }
        return rows;
    }
}
