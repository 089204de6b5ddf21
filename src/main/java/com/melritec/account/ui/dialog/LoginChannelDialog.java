/*
 * A plain platform Dialog that inflates its own layout in the constructor and shows a title above
 * a vertical list of channel names. setChannels builds a quick adapter over a copy of the names
 * and wraps the click listener: when autoDismiss is on, the dialog closes first, then the click is
 * passed on. The string overload turns a picked position back into its channel name. The
 * cancelable and autoDismiss setters return this, so calls can be chained.
 */
package com.melritec.account.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melritec.account.R;
import com.melritec.account.ui.ThirdLoginGroupView;

import java.util.ArrayList;
import java.util.List;

/** A list of login channels to pick one from ("other ways to log in"). */
public class LoginChannelDialog extends Dialog {
    private final TextView titleView;
    private final RecyclerView listView;
    /**
     * Read at click time, so changing it after setChannels still takes effect.
     */
    private boolean autoDismiss = true;

    public LoginChannelDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.account_dialog_login_channel);
        titleView = findViewById(R.id.tv_login_channel_title);
        listView = findViewById(R.id.rv_login_channel);
        // The list shows no rows until it has a layout manager, so it is set once here before any
        // adapter.
        listView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        // Writes the title into the layout's own text view, not the window title that
        // Dialog.setTitle would set.
        titleView.setText(titleId);
    }

    public LoginChannelDialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        // The back key and an outside touch both follow the same flag.
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /** Whether a pick closes the dialog. */
    public LoginChannelDialog autoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public void setChannels(List<String> channels, ThirdLoginGroupView.OnChannelClickListener listener) {
        setChannels(channels, (adapter, view, position) -> {
            // The name is read from the caller's list, not the adapter's copy; they match while
            // the caller leaves that list unchanged.
            if (listener != null) listener.onChannelClick(channels.get(position));
        });
    }

    public void setChannels(List<String> channels, BaseQuickAdapter.OnItemClickListener listener) {
        // The adapter gets a copy of channels, so later changes to the caller's list do not change
        // the rows.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.account_item_login_channel, new ArrayList<>(channels)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_login_channel_name, item);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // The dialog is dismissed before the listener runs, so the listener acts with the
            // dialog already closing.
            if (autoDismiss) dismiss();
            if (listener != null) listener.onItemClick(a, view, position);
        });
        // Each call replaces the previous adapter together with its click handling.
        listView.setAdapter(adapter);
    }
}
