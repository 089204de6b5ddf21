/*
 * Renders search results for adding stocks to a watchlist group. Each row bolds the first
 * case-insensitive match of the search key in both name and code, and shows an add button unless
 * the stock counts as added. Adding goes through the watchlist manager service, either following
 * the stock or adding it to the group by id. On success the counter id joins counterIds, and also
 * the group's own list when it is a user group, and the rows redraw. setCounterIds and
 * setSearchKey feed the state that convert reads; setSearchKey does not trigger a redraw.
 */
package com.melritec.market.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melritec.common.global.entity.BaseStock;
import com.melritec.common.global.entity.StockGroup;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.rust.StockCallbacks;
import com.melritec.market.R;
import com.melritec.watchlist.export.router.WatchListManagerService;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import watchlist.WatchListRouter;

/**
 * Rows of the group search page (GroupStockSearchActivity): name and code (the part matching the
 * search key in bold) and an add button. A stock already in the group shows "Added"; adding puts
 * the stock in the page's group, or follows it when the page has no group (or a system group,
 * which the user cannot fill).
 */
public class GroupStockSearchAdapter extends BaseQuickAdapter<BaseStock, BaseViewHolder> {
    private final Context context;
    private final StockGroup stockGroup;
    private final WatchListManagerService watchListManager = WatchListRouter.getInstance().service().request();
    /** The group's counter ids, shared with the page (it refills the same set). */
    private Set<String> counterIds = new HashSet<>();
    private String searchKey;

    public GroupStockSearchAdapter(List<BaseStock> data, Context context, StockGroup stockGroup) {
        super(R.layout.market_item_group_stock_search, data);
        this.context = context;
        this.stockGroup = stockGroup;
    }

    public void setCounterIds(Set<String> counterIds) {
        // A null set becomes an empty one, so isAdded never meets null, and the rows redraw to
        // match.
        this.counterIds = counterIds == null ? new HashSet<>() : counterIds;
        notifyDataSetChanged();
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    private boolean isAdded(String counterId) {
        // A stock counts as added only when the local set and the watchlist manager both agree. An
        // id in counterIds that the manager does not place in the group still shows the add
        // button.
        return counterIds.contains(counterId) && watchListManager.isStockInGroup(stockGroup, counterId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseStock item) {
        helper.setText(R.id.group_search_item_name, highlight(item.getName()));
        helper.setText(R.id.group_search_item_code, highlight(item.getCode()));
        boolean added = isAdded(item.counter_id);
        helper.setText(R.id.group_search_item_add, added ? R.string.market_group_search_added : R.string.market_group_search_add);
        View add = helper.getView(R.id.group_search_item_add);
        add.setEnabled(!added);
        // Added rows get a disabled button and no click listener.
        add.setOnClickListener(added ? null : v -> add(item.counter_id));
    }

    private void add(String counterId) {
        StockCallbacks.Callback callback = new StockCallbacks.Callback() {
            @Override
            public void onSuccess() {
                // Every success adds the id to counterIds. For a user group, the id is also
                // appended to the group's counter_ids when that list exists and does not yet hold
                // it.
                if (stockGroup == null || stockGroup.isSystem()) {
                    counterIds.add(counterId);
                } else if (stockGroup.counter_ids != null && !stockGroup.counter_ids.contains(counterId)) {
                    stockGroup.counter_ids.add(counterId);
                    counterIds.add(counterId);
                } else {
                    counterIds.add(counterId);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onError(long errorCode, String errorMessage) {
                ToastUtils.showToast(errorMessage);
            }
        };
        // A missing group, a system group or a group without an id falls back to following the
        // stock.
        if (stockGroup == null || stockGroup.isSystem() || TextUtils.isEmpty(stockGroup.id)) {
            watchListManager.followStock(counterId, callback);
        } else {
            java.util.ArrayList<String> ids = new java.util.ArrayList<>();
            ids.add(counterId);
            watchListManager.addStocksToGroup(stockGroup.id, ids, callback);
        }
    }

    private CharSequence highlight(String text) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        if (!TextUtils.isEmpty(searchKey)) {
            // Both strings are lowercased with Locale.ROOT: searching "Apple" for the key "PL"
            // finds index 2 and bolds characters 2 to 3 of the original text.
            int at = text.toLowerCase(Locale.ROOT).indexOf(searchKey.toLowerCase(Locale.ROOT));
            if (at >= 0) {
                span.setSpan(new StyleSpan(Typeface.BOLD), at, at + searchKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
