package com.melritec.market.mvp.ui.fragment.detail;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.melritec.common.global.entity.StockDetail;
import com.melritec.market.R;

import java.util.List;

/** The overview (panorama) page: the counter with its day's prices, for its template. */
public class DynamicStockDetailOverviewFragment extends DynamicStockDetailBaseFragment {
    public static final String KEY_TPL = "tpl";
    private int tpl;

    public static DynamicStockDetailOverviewFragment newInstance(String counterId, int tpl) {
        DynamicStockDetailOverviewFragment fragment = new DynamicStockDetailOverviewFragment();
        Bundle args = counterArgs(counterId);
        args.putInt(KEY_TPL, tpl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initParams(@Nullable Bundle arguments) {
        super.initParams(arguments);
        tpl = arguments == null ? 0 : arguments.getInt(KEY_TPL);
    }

    public int getTpl() {
        return tpl;
    }

    @Override
    protected List<Pair<String, String>> buildRows(@Nullable StockDetail detail) {
        List<Pair<String, String>> rows = super.buildRows(detail);
        if (detail != null) {
            rows.add(new Pair<>(getString(R.string.stock_detail_row_last), detail.getLast_done()));
            rows.add(new Pair<>(getString(R.string.stock_detail_row_prev_close), detail.getPrev_close()));
            rows.add(new Pair<>(getString(R.string.stock_detail_row_open), detail.getOpen()));
            rows.add(new Pair<>(getString(R.string.stock_detail_row_high), detail.getHigh()));
            rows.add(new Pair<>(getString(R.string.stock_detail_row_low), detail.getLow()));
        }
        return rows;
    }
}
