package com.melritec.market.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melritec.market.R;
import com.melritec.market.mvp.model.entity.FilterIndicator;
import com.melritec.market.mvp.model.entity.SubIndicator;
import com.melritec.market.mvp.model.entity.TechIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The screener's condition chips: one per picked indicator. Mode 0 (the results page) shows the
 * indicator with its picked range, date or options; mode 1 only its name.
 */
public class StockFilterArgAdapter extends BaseQuickAdapter<StockFilterArgAdapter.Item, BaseViewHolder> {

    /** One chip: the picked indicator it edits. */
    public static class Item {
        public final FilterIndicator indicator;

        public Item(FilterIndicator indicator) {
            this.indicator = indicator;
        }
    }

    private int mode;

    public StockFilterArgAdapter(@Nullable List<Item> data) {
        super(R.layout.market_item_stock_filter_arg, data);
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    /** One chip for each picked indicator, in their order. */
    public List<Item> buildItems(List<FilterIndicator> picked) {
        List<Item> items = new ArrayList<>();
        if (picked != null) {
            for (FilterIndicator indicator : picked) {
                items.add(new Item(indicator));
            }
        }
        return items;
    }

    @Override
    protected void convert(BaseViewHolder helper, Item item) {
        String name = item.indicator.getName() == null ? "" : item.indicator.getName();
        String summary = mode == 0 ? summaryOf(item.indicator) : "";
        helper.setText(R.id.market_tv_filter_arg, TextUtils.isEmpty(summary) ? name : name + "：" + summary);
    }

    /** What was picked: the chosen options (technical), each sub-indicator's range, or the range/date. */
    static String summaryOf(FilterIndicator indicator) {
        List<String> parts = new ArrayList<>();
        if (indicator.getCategory() == 2) {
            for (TechIndicator tech : indicator.getPickedTechIndicator()) {
                String value = TextUtils.isEmpty(tech.getItemName()) ? tech.getPickedValue() : tech.getItemName();
                parts.add(TextUtils.isEmpty(tech.getTech_name()) ? value : tech.getTech_name() + " " + value);
            }
        } else if (indicator.getCategory() == 3) {
            for (SubIndicator sub : indicator.getPickedSubIndicator()) {
                parts.add(sub.getName() + " " + rangeOf(sub.getPickedMin(), sub.getPickedMax(), indicator.getUnit()));
            }
        } else if (!TextUtils.isEmpty(indicator.getPickedDate())) {
            parts.add(indicator.getPickedDate());
        } else {
            parts.add(rangeOf(indicator.getPickedMin(), indicator.getPickedMax(), indicator.getUnit()));
        }
        return TextUtils.join(", ", parts).trim();
    }

    /** "min~max", "≥min" or "≤max" with the unit; empty for an open range. */
    static String rangeOf(String min, String max, String unit) {
        String u = unit == null ? "" : unit;
        boolean hasMin = !TextUtils.isEmpty(min);
        boolean hasMax = !TextUtils.isEmpty(max);
        if (hasMin && hasMax) {
            return min + u + "~" + max + u;
        } else if (hasMin) {
            return "≥" + min + u;
        } else if (hasMax) {
            return "≤" + max + u;
        }
        return "";
    }
}
