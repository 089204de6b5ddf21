/*
 * Shows a live broadcast's title and start day, filled by setLiveData into views found in
 * onFinishInflate, which must have run first.
 */
package com.melritec.libcomment.ui.view.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.global.entity.LiveModel;
import com.melritec.core.uitls.TimeZoneUtils;
import com.melritec.libcomment.R;

/** A live broadcast a post points at: its title and the day it starts. */
public class TopicItemLiveView extends LinearLayout {
    private TextView titleView;
    private TextView startView;

    public TopicItemLiveView(Context context) {
        this(context, null);
    }

    public TopicItemLiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.live_title);
        startView = findViewById(R.id.live_start);
    }

    public void setLiveData(@Nullable LiveModel live) {
        titleView.setText(live == null ? "" : live.getTitle());
        long start = 0;
        // The start is a numeric string multiplied by 1000 before formatting, so "1500" gives
        // 1500000. A null, unparsable, zero or negative value leaves the start text empty.
        if (live != null && live.getStart_at() != null) {
            try {
                start = Long.parseLong(live.getStart_at());
            } catch (NumberFormatException ignored) {
                // A malformed value is not an error here; the row just shows no start day.
                start = 0;
            }
        }
        startView.setText(start > 0 ? TimeZoneUtils.formatDate(start * 1000) : "");
    }
}
