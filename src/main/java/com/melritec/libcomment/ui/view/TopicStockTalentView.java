/*
 * Shows a stock from a topic's list as two vertical TextViews built in code: the name with its
 * counter id, and a day taken from the first K-line timestamp. Setters only store values.
 * afterPropsSet renders the text and tags the view with the target type, so it must run after the
 * setters.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.TopicStockPriceLine;
import com.melritec.android.mdcomment.export.entity.TopicStockSecurity;
import com.melritec.core.uitls.NumberUtils;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A stock in a topic's stock list with its price line: the stock's name and code, and the period its line covers (from the first K-line's day); the target type says which list it is in.
 */
public class TopicStockTalentView extends LinearLayout {
    final TextView nameView;
    final TextView sinceView;
    private Integer position;
    private TopicStockSecurity item;
    private String targetType;
    private String firstKlineTimestamp;
    private TopicStockPriceLine priceLineData;

    public TopicStockTalentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        addView(nameView);
        sinceView = new TextView(context);
        addView(sinceView);
    }

    public void setPosition(@Nullable Integer position) {
        this.position = position;
    }

    public void setItem(@Nullable TopicStockSecurity item) {
        this.item = item;
    }

    public void setTargetType(@Nullable String targetType) {
        this.targetType = targetType;
    }

    public void setFirstKlineTimestamp(@Nullable String firstKlineTimestamp) {
        this.firstKlineTimestamp = firstKlineTimestamp;
    }

    public void setPriceLineData(@Nullable TopicStockPriceLine priceLineData) {
        this.priceLineData = priceLineData;
    }

    public void afterPropsSet() {
        // A null item shows nothing; null name or id parts become empty, so name null with id "X"
        // shows " X".
        nameView.setText(item == null ? "" : (item.getName() == null ? "" : item.getName()) + " " + (item.getCounter_id() == null ? "" : item.getCounter_id()));
        // Parsed as a double and truncated to whole seconds: "1700000000.5" becomes 1700000000. A
        // null string gives 0.
        long first = firstKlineTimestamp == null ? 0L : (long) NumberUtils.parseDouble(firstKlineTimestamp);
        // Seconds times 1000 give the milliseconds Date expects. The day uses the device's default
        // time zone, and 0 or less leaves the text empty and hides the line.
        sinceView.setText(first <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(first * 1000)));
        sinceView.setVisibility(first <= 0 ? GONE : VISIBLE);
        // Replaces any tag set earlier on this view with the target type, which may be null.
        setTag(targetType);
    }
}
