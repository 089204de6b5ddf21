/*
 * Turns a list of popup choices into RecyclerView rows. Each row is inflated from the layout
 * passed in, and its tv_name view is found once per holder. On bind that view gets the item's
 * display text, the gravity shared by all rows and the item's selected state. The list is stored
 * as given, so changes to it show only after the adapter is notified.
 */
package com.melritec.android.mdmarket.export.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.android.mdmarket.export.entity.PopupListItemBean2;
import com.melritec.trade.R;

import java.util.List;

/** Rows of a popup list: each item's text in the item layout's tv_name, aligned by gravity, the selected one marked. */
public class PopupListAdapter2 extends RecyclerView.Adapter<PopupListAdapter2.Holder> {
    private final Context context;
    private final int layoutRes;
    private final List<PopupListItemBean2> items;
    private final int gravity;

    public PopupListAdapter2(Context context, int layoutRes, List<PopupListItemBean2> items, int gravity) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;
        this.gravity = gravity;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the row itself while the parent's
        // layout params still apply.
        return new Holder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PopupListItemBean2 item = items.get(position);
        holder.name.setText(item.getDisplayStr());
        holder.name.setGravity(gravity);
        // The chosen item is shown through the view's selected state, not by changing its text.
        holder.name.setSelected(item.isSelected());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is not called while the list is
        // null.
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            // The item layout must contain a TextView with the id tv_name; otherwise name is null
            // and binding fails.
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
