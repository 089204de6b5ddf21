/*
 * Flattens month groups of cash flows into one list for a RecyclerView. Headers come first, then
 * items, and positionOfGroup tells a caller where a group's header sits so it can scroll there. A
 * String row is a header. Any other row is cast to FundRecord and shows its title, an in or out
 * label, the amount signed by direction with its currency, and an empty state.
 */
package com.melritec.wealth.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.common.global.entity.BaseSortData;
import com.melritec.common.global.entity.DataGroup;
import com.melritec.wealth.R;
import com.melritec.wealth.mvp.model.entity.FundRecord;
import com.melritec.wealth.service.RecordService;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's cash flows grouped by month: a header per group, then one row per flow (what it
 * was, in or out, the signed amount and currency).
 */
public class FundRecordAdapter extends RecyclerView.Adapter<FundRecordAdapter.Holder> implements RecordService.GroupedRecords {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_RECORD = 1;

    private final Context context;
    private final List<Object> rows = new ArrayList<>();

    public FundRecordAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DataGroup<BaseSortData>> groups) {
        rows.clear();
        for (DataGroup<BaseSortData> group : groups) {
            rows.add(group.getTitle());
            rows.addAll(group.getItems());
        }
        notifyDataSetChanged();
    }

    @Override
    public int positionOfGroup(String title) {
        // indexOf matches by equals, so it returns the first header with this title, or -1 if no
        // group has it. Items are FundRecord objects, so they never match a String.
        return rows.indexOf(title);
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_HEADER : TYPE_RECORD;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.wealth_item_record_header : R.layout.wealth_item_fund_order;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof String) {
            holder.title.setText((String) row);
            return;
        }
        // Every non-String row must be a FundRecord, or this cast throws ClassCastException.
        FundRecord record = (FundRecord) row;
        holder.title.setText(record.title);
        // isIncome is true only for category "2", so any other category, null included, counts as
        // money out.
        holder.action.setText(record.isIncome() ? R.string.wealth_fund_filter_in : R.string.wealth_fund_filter_out);
        // For example, amount "100.00" in USD with category "1" shows as -100.00 USD; category "2"
        // gives +100.00 USD.
        holder.amount.setText((record.isIncome() ? "+" : "-") + record.amount + " " + record.currency);
        // Cash flows have no state, so the row layout's state field is emptied.
        holder.state.setText(null);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView action;
        final TextView amount;
        final TextView state;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_record_title);
            action = itemView.findViewById(R.id.tv_record_action);
            amount = itemView.findViewById(R.id.tv_record_amount);
            state = itemView.findViewById(R.id.tv_record_state);
        }
    }
}
