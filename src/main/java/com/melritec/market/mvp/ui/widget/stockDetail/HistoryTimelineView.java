package com.melritec.market.mvp.ui.widget.stockDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritec.market.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The history timeline bar at the bottom of the stock detail: the day picked on the chart and its
 * counter, shown while the chart's history point is held.
 */
public class HistoryTimelineView extends LinearLayout {
    private String counterId;
    private long timestamp;

    public HistoryTimelineView(Context context) {
        super(context);
    }

    public HistoryTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onEventShowHistoryTimeLine(HistoryTimeLineEvent event) {
        counterId = event.getCounterId();
        timestamp = event.getTimestamp();
        TextView title = findViewById(R.id.tv_history_timeline_title);
        if (title != null) {
            String day = timestamp > 0 ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timestamp)) : "";
            title.setText(day);
        }
    }

    public String getCounterId() {
        return counterId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
