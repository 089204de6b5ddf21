package com.melritec.account.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The row of third-party sign-in buttons (ThirdLoginChannels' row channels). A tap hands the
 * channel name to the listener; after each load the show listener hears how many are shown.
 */
public class ThirdLoginGroupView extends LinearLayout {
    public interface OnChannelClickListener {
        void onChannelClick(String platform);
    }

    public interface OnShowListener {
        void onShow(int count);
    }

    private OnChannelClickListener listener;
    private OnShowListener onShowListener;

    public ThirdLoginGroupView(Context context) {
        this(context, null);
    }

    public ThirdLoginGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setListener(OnChannelClickListener listener) {
        this.listener = listener;
    }

    public OnChannelClickListener getListener() {
        return listener;
    }

    public void setOnShowListener(OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    /** Fills the row; isLeft aligns it to the start (one-click page) instead of the centre. */
    public void loadChannels(Activity activity, boolean isLeft, boolean show) {
        removeAllViews();
        setGravity(isLeft ? Gravity.START : Gravity.CENTER_HORIZONTAL);
        List<String> channels = ThirdLoginChannels.INSTANCE.getRowChannels(activity, isLeft);
        for (String channel : channels) {
            TextView button = new TextView(getContext());
            button.setText(channel);
            button.setPadding(24, 12, 24, 12);
            button.setOnClickListener(v -> {
                if (listener != null) listener.onChannelClick(channel);
            });
            addView(button);
        }
        setVisibility(show && !channels.isEmpty() ? VISIBLE : GONE);
        if (onShowListener != null) onShowListener.onShow(show ? channels.size() : 0);
    }
}
