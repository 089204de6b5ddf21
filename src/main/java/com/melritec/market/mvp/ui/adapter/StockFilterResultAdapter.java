/*
 * Lays out each result row and sends row taps to the detail page. convert rebuilds the value
 * columns on every bind, then hands the row's scroller to the shared SyncScrollerManager, so
 * visible rows follow one horizontal offset. openDetail collects every row's counter id in data
 * order, so the detail page can page through all results starting at the tapped one.
 */
package com.melritec.market.mvp.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melritec.android.libui.scroll.SyncHorizontalScrollView;
import com.melritec.android.libui.scroll.SyncScrollerManager;
import com.melritec.common.router.RouteTable;
import com.melritec.core.uitls.ScreenUtils;
import com.melritec.market.R;
import com.melritec.market.mvp.model.entity.ScreenerResultItem;
import com.melritec.market.mvp.model.entity.ScreenerResultItemIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The screener's result rows: the counter's name and code, then one 80dp column per indicator value
 * in a horizontal scroller that scrolls with the header's (the shared SyncScrollerManager). A tap
 * opens the stock detail page on that counter, swipeable through all rows.
 */
public class StockFilterResultAdapter extends BaseQuickAdapter<ScreenerResultItem, BaseViewHolder> {
    private final SyncScrollerManager scrollSyncer;

    public StockFilterResultAdapter(Context context, List<ScreenerResultItem> data, SyncScrollerManager scrollSyncer) {
        super(R.layout.market_item_stock_filter_result, data);
        this.mContext = context;
        this.scrollSyncer = scrollSyncer;
        // The listener is set once, and the position it receives is passed on as the start index
        // into the counter-id list.
        setOnItemClickListener((adapter, view, position) -> openDetail(position));
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenerResultItem item) {
        helper.setText(R.id.market_tv_result_name, item.name == null ? "" : item.name);
        helper.setText(R.id.market_tv_result_code, codeOf(item));
        LinearLayout columns = helper.getView(R.id.market_result_columns);
        // Rows are recycled, so old columns are cleared first. Without this, a reused row would
        // gain another set of columns on each bind.
        columns.removeAllViews();
        Context context = columns.getContext();
        if (item.indicators != null) {
            for (ScreenerResultItemIndicator indicator : item.indicators) {
                TextView value = new TextView(context);
                value.setText(indicator.value == null ? "--" : indicator.value);
                value.setTextSize(14);
                value.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                // Each column has a fixed 80dp width, so column n starts at the same offset in
                // every row. For example, the third column starts at 160dp.
                columns.addView(value, new LinearLayout.LayoutParams(ScreenUtils.dp(80f), ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // A 42dp-wide, 4px-high spacer follows the last column and extends the scrollable width.
        // With three indicators the content is 240dp plus 42dp.
        columns.addView(new View(context), new LinearLayout.LayoutParams(ScreenUtils.dp(42f), 4));
        SyncHorizontalScrollView scroll = helper.getView(R.id.market_result_scroll);
        // Runs on every bind, so a recycled row's scroller is handed to the shared manager again
        // for its new row.
        scrollSyncer.bind(scroll);
    }

    /** The code shown under the name: the item's code, else the last part of its counter id. */
    private static String codeOf(ScreenerResultItem item) {
        // The item's code wins. Otherwise the counter id is cut after its last slash, and an id
        // with no slash shows whole.
        if (item.code != null) {
            return item.code;
        }
        if (item.counter_id == null) {
            return "";
        }
        return item.counter_id.substring(item.counter_id.lastIndexOf('/') + 1);
    }

    private void openDetail(int position) {
        List<String> counterIds = new ArrayList<>();
        for (ScreenerResultItem item : getData()) {
            // Null counter ids are added as they are, which keeps list indexes equal to row
            // positions.
            counterIds.add(item.counter_id);
        }
        RouteTable.stockDetail(position, counterIds).navigate();
    }
}
