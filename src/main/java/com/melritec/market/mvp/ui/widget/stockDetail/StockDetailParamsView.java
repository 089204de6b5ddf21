package com.melritec.market.mvp.ui.widget.stockDetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.quoteCenter.entity.WarrantDetail;
import com.melritec.core.uitls.NumberFormatUtils;
import com.melritec.market.R;
import com.melritec.market.mvp.ui.widget.stockDetail.config.StockDetailParamsItem;
import com.melritec.market.mvp.ui.widget.stockDetail.config.StockDetailTemplate;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.quote.detail.QuoteDetailView;
import app.quote.detail.QuoteListener;
import lb.quote.gateway.OptionDetailResponseOuterClass;

/**
 * The stock detail's params panel (quote tab): the rows of the counter's template
 * (StockDetailTemplate.getTemplate: its first eight, then the rest; the help entry has no value),
 * each a label and a value that the template's binders fill from the stock, warrant or option
 * detail the page loads. Warrant and option rows that need the underlying's price take the
 * underlying's detail from the quote centre (asked for once when it is not there yet).
 */
public class StockDetailParamsView extends LinearLayout implements QuoteListener {
    /** Options have the one option template (lb.quote.gateway.StockTemplate TPL_OPTION). */
    static final int TPL_OPTION = 20;
    /** A warrant whose detail names no template is shown with the warrant template (TPL_WARRANT). */
    static final int TPL_WARRANT = 31;

    private final Map<StockDetailParamsItem, TextView> values = new LinkedHashMap<>();
    private int tpl = -1;
    private QuoteDetailView page;
    private WarrantDetail warrantDetail;
    private OptionDetailResponseOuterClass.OptionDetailResponse optionDetail;
    private String askedUnderlying;

    public StockDetailParamsView(Context context) {
        this(context, null);
    }

    public StockDetailParamsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setId(R.id.stock_detail_params_view);
    }

    /** Follows the page's details from now on (and shows the ones it has); pair with detach. */
    public void attach(QuoteDetailView page) {
        this.page = page;
        page.addQuoteListener(this);
        if (page.getOptionDetail() != null && QuoteUtils.isOption(page.getCounterId())) {
            onOptionDetail(page.getOptionDetail());
        } else if (page.getWarrantDetail() != null && QuoteUtils.isWarrant(page.getCounterId())) {
            onWarrantDetail(page.getWarrantDetail());
        } else {
            onStockDetailLoaded(page.getStockDetail());
        }
    }

    public void detach() {
        if (page != null) {
            page.removeQuoteListener(this);
            page = null;
        }
    }

    @Override
    public void onStockDetailLoaded(StockDetail stockDetail) {
        if (stockDetail == null || !isPageCounter(stockDetail.getCounter_id())) {
            return;
        }
        showTemplate(stockDetail.getTpl());
        DecimalFormat format = priceFormat(stockDetail.getLast_done());
        for (Map.Entry<StockDetailParamsItem, TextView> row : values.entrySet()) {
            StockDetailTemplate.INSTANCE.bindStockDetail(stockDetail, row.getKey(), row.getValue(), getContext(), format, false);
        }
    }

    @Override
    public void onWarrantDetail(WarrantDetail detail) {
        if (detail == null || !isPageCounter(detail.getCounter_id())) {
            return;
        }
        warrantDetail = detail;
        showTemplate(detail.getTpl() > 0 ? detail.getTpl() : TPL_WARRANT);
        StockDetail underlying = underlying(detail.getUnderlying_counter_id());
        for (Map.Entry<StockDetailParamsItem, TextView> row : values.entrySet()) {
            StockDetailTemplate.INSTANCE.bindWarrantDetail(detail, row.getKey(), row.getValue(), getContext(), underlying);
        }
    }

    @Override
    public void onOptionDetail(OptionDetailResponseOuterClass.OptionDetailResponse detail) {
        if (detail == null || !isPageCounter(detail.getCounterId())) {
            return;
        }
        optionDetail = detail;
        showTemplate(TPL_OPTION);
        StockDetail underlying = underlying(detail.getUnderlyingCounterId());
        for (Map.Entry<StockDetailParamsItem, TextView> row : values.entrySet()) {
            StockDetailTemplate.INSTANCE.bindOptionDetail(detail, row.getKey(), row.getValue(), getContext(), underlying);
        }
    }

    /** The value view of a row of the template shown; null when the template has no such row. */
    @Nullable
    public TextView getValueView(StockDetailParamsItem item) {
        return values.get(item);
    }

    public int getTpl() {
        return tpl;
    }

    private boolean isPageCounter(String counterId) {
        return page == null || TextUtils.isEmpty(page.getCounterId()) || TextUtils.equals(page.getCounterId(), counterId);
    }

    private DecimalFormat priceFormat(String lastDone) {
        return page != null ? page.getPriceFormat() : NumberFormatUtils.getDecimalFormat(QuoteUtils.getDecimalDigits(lastDone));
    }

    /** Lays out the template's rows (values "--" until bound); the same template keeps its rows. */
    private void showTemplate(int tplId) {
        if (tplId == tpl && !values.isEmpty()) {
            return;
        }
        tpl = tplId;
        removeAllViews();
        values.clear();
        List<List<StockDetailParamsItem>> template = StockDetailTemplate.INSTANCE.getTemplate(tplId);
        if (template == null) {
            return;
        }
        for (List<StockDetailParamsItem> group : template) {
            for (StockDetailParamsItem item : group) {
                if (item != StockDetailParamsItem.HELP) {
                    addRow(item);
                }
            }
        }
    }

    private void addRow(StockDetailParamsItem item) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        TextView label = new TextView(getContext());
        label.setText(item.getNameRes());
        TextView value = new TextView(getContext());
        value.setGravity(Gravity.END);
        value.setText(R.string.common_text_placeholder);
        row.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(value, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        values.put(item, value);
    }

    /**
     * The underlying's detail from the quote centre; when it has none yet it is asked for (once per
     * underlying) and the warrant or option shown is bound again when it comes.
     */
    @Nullable
    private StockDetail underlying(String underlyingId) {
        if (TextUtils.isEmpty(underlyingId)) {
            return null;
        }
        StockDetail cached = QuoteDataCenter.getInstance().getCachedDetail(underlyingId);
        if (cached != null || underlyingId.equals(askedUnderlying)) {
            return cached;
        }
        askedUnderlying = underlyingId;
        QuoteDataCenter.getInstance().requestStockDetail(underlyingId, new callback.DataCallback<StockDetail>() {
            @Override
            public void onSuccess(StockDetail detail) {
                if (detail == null) {
                    return;
                }
                if (optionDetail != null && underlyingId.equals(optionDetail.getUnderlyingCounterId())) {
                    onOptionDetail(optionDetail);
                } else if (warrantDetail != null && underlyingId.equals(warrantDetail.getUnderlying_counter_id())) {
                    onWarrantDetail(warrantDetail);
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        return null;
    }
}
