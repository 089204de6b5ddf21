/*
 * Supplies a SmartRefreshLayout header built from one centred label whose text follows the refresh
 * states. The layout calls onStateChanged on every state change, and setPrimaryColor paints the
 * whole header's background.
 */
package com.melritec.android.libui.relativelayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The pull-down header of a list whose top loads newer items: "Pull to load newer", "Release to
 * load", "Loading…" as the pull goes; its background is the primary colour set.
 */
public class TopRefreshHeader extends SimpleComponent implements RefreshHeader {
    private final TextView label;

    public TopRefreshHeader(Context context) {
        // No attributes and no default style, so the header can only be made from code.
        super(context, null, 0);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setText("Pull to load newer");
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(label, params);
    }

    public void setPrimaryColor(int color) {
        setBackgroundColor(color);
    }


    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                label.setText("Release to load");
                break;
            // Both states show the loading text, so the label changes as soon as the pull is
            // released past the threshold.
            case Refreshing:
            case RefreshReleased:
                label.setText("Loading…");
                break;
            // Every other state, including the idle and plain pulling ones, puts back the starting
            // text, so the label resets once loading ends.
            default:
                label.setText("Pull to load newer");
                break;
        }
    }
}
