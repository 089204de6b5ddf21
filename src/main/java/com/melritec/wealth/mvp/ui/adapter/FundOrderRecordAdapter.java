/*
 * Flattens date groups of fund orders into one list for a RecyclerView. setData copies each
 * group's title and then its items into rows. Each row's class decides its view type, layout and
 * binding. A String is a header that shows its text. Any other row is cast to FundOrderDetail and
 * shows its name, its action, its amount with currency, and its state.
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
import com.melritec.common.global.entity.FundOrderDetail;
import com.melritec.wealth.R;

import java.util.ArrayList;
import java.util.List;

/** Fund orders grouped by date: a date header, then one row per order (name, action, amount, state). */
public class FundOrderRecordAdapter extends RecyclerView.Adapter<FundOrderRecordAdapter.Holder> {
    /**
     * Headers and orders use different layouts, so RecyclerView recycles their holders in separate
     * pools.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ORDER = 1;

    private final Context context;
    /**
     * Headers and orders are kept in display order. For example, two groups with 2 and 1 orders
     * give 5 rows: title, order, order, title, order.
     */
    private final List<Object> rows = new ArrayList<>();

    public FundOrderRecordAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DataGroup<BaseSortData>> groups) {
        rows.clear();
        for (DataGroup<BaseSortData> group : groups) {
            rows.add(group.getTitle());
            rows.addAll(group.getItems());
        }
        // rows is rebuilt from scratch, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_HEADER : TYPE_ORDER;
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
        // Every non-String row must be a FundOrderDetail, or this cast throws ClassCastException.
        FundOrderDetail order = (FundOrderDetail) row;
        holder.title.setText(order.name);
        // An action of "2" shows as redeem; any other value, null included, shows as subscribe.
        holder.action.setText("2".equals(order.action) ? R.string.wealth_mmf_redeem : R.string.wealth_mmf_subscribe);
        // String concatenation turns a null amount or currency into the word null.
        holder.amount.setText(order.amount + " " + order.currency);
        holder.state.setText(order.state);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Both layouts are read through the same four ids. A header binds only title, so its layout
     * needs only tv_record_title.
     */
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
