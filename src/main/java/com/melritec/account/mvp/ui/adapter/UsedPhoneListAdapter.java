/*
 * Binds a caller-owned list of devices to rows. The adapter keeps the caller's list reference, so
 * the caller must call a notify method after changing the list. setEditable redraws every row so
 * delete buttons appear or hide. A tap on a shown button passes the button and its device to the
 * delete listener, which performs the removal.
 */
package com.melritec.account.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.account.R;
import com.melritec.account.mvp.model.entity.DevicesInfo;

import java.util.List;

/**
 * The member's devices: name and system per row. In edit mode every other device shows a delete
 * button; the device this app runs on can't be deleted from here.
 */
public class UsedPhoneListAdapter extends RecyclerView.Adapter<UsedPhoneListAdapter.Holder> {

    public interface OnDeleteListener {
        void onDelete(View button, DevicesInfo device);
    }

    private final List<DevicesInfo> devices;
    private boolean editable;
    private OnDeleteListener onDeleteListener;

    public UsedPhoneListAdapter(List<DevicesInfo> devices) {
        this.devices = devices;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Visibility is decided in onBindViewHolder, so every visible row must be rebound for the
        // new mode to show.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.account_item_used_phone, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DevicesInfo device = devices.get(position);
        holder.name.setText(device.name);
        holder.os.setText(device.os);
        // For example, editable true with current true gives GONE; editable true with current
        // false gives VISIBLE.
        holder.delete.setVisibility(editable && !device.current ? View.VISIBLE : View.GONE);
        // The listener is set again on each bind, so a recycled holder acts on its present device.
        // onDeleteListener is read at click time, so a listener set later still applies.
        holder.delete.setOnClickListener(v -> {
            if (onDeleteListener != null) {
                onDeleteListener.onDelete(v, device);
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView os;
        final TextView delete;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_device_name);
            os = itemView.findViewById(R.id.tv_device_os);
            delete = itemView.findViewById(R.id.tv_device_delete);
        }
    }
}
