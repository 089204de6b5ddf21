/*
 * Builds the overview page's rows. After the base rows come the counter's last price and then one
 * row for each item in the first group of a StockDetailTemplate template, formatted by that
 * template's own binder. The template number comes from the arguments set in newInstance. When it
 * is zero or missing, the detail's own template is used. Each value is rendered into a throwaway
 * TextView and its text read back, so the rows stay plain strings.
 */
package com.melritec.market.mvp.ui.fragment.detail;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.core.uitls.NumberFormatUtils;
import com.melritec.market.R;
import com.melritec.market.mvp.ui.widget.stockDetail.config.StockDetailParamsItem;
import com.melritec.market.mvp.ui.widget.stockDetail.config.StockDetailTemplate;

import java.text.DecimalFormat;
import java.util.List;

import android.widget.TextView;

import app.quote.detail.QuoteDetailView;

/**
 * The overview (panorama) page: the counter with its day's figures, the headline rows of its
 * template (StockDetailTemplate's first group) formatted by the template's binders.
 */
public class DynamicStockDetailOverviewFragment extends DynamicStockDetailBaseFragment {
    public static final String KEY_TPL = "tpl";
    /**
     * The template number from the arguments. 0 means buildRows falls back to detail.getTpl().
     */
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
        // Missing arguments give 0, the same as a bundle without the key.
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
            // For example, newInstance(id, 0) uses detail.getTpl(), while newInstance(id, 5) uses
            // template 5 whatever the detail says.
            List<List<StockDetailParamsItem>> template = StockDetailTemplate.INSTANCE.getTemplate(tpl > 0 ? tpl : detail.getTpl());
            if (template != null && !template.isEmpty()) {
                QuoteDetailView host = getPageHost();
                // The host's price format keeps these figures consistent with the rest of the
                // page. Without a host, the number of decimal digits is taken from the last price
                // string.
                DecimalFormat format = host != null ? host.getPriceFormat()
                        : NumberFormatUtils.getDecimalFormat(QuoteUtils.getDecimalDigits(detail.getLast_done()));
                for (StockDetailParamsItem item : template.get(0)) {
                    TextView value = new TextView(requireContext());
                    // Whatever the binder leaves in the view becomes the row's value. That is the
                    // placeholder if it writes nothing.
                    value.setText(R.string.common_text_placeholder);
                    StockDetailTemplate.INSTANCE.bindStockDetail(detail, item, value, requireContext(), format, false);
                    rows.add(new Pair<>(getString(item.getNameRes()), value.getText().toString()));
                }
            }
        }
        return rows;
    }
}
