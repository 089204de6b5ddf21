/*
 * Renders one year heading as a single formatted string. The setters only store the year label and
 * the two counts, and afterPropsSet formats them through the share_list_log_year resource.
 */
package com.melritec.libcomment.ui.widget;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.melritec.libcomment.R;

/**
 * A year heading of a share list's change log with that year's added and removed counts. Built in code.
 */
public class ShareListDetailLogYearItemView extends AppCompatTextView {
    private String logTime;
    private Integer addCount;
    private Integer removeCount;

    public ShareListDetailLogYearItemView(Context context) {
        super(context);
    }

    public void setLogTime(@Nullable String logTime) {
        this.logTime = logTime;
    }

    public void setAddCount(@Nullable Integer addCount) {
        this.addCount = addCount;
    }

    public void setRemoveCount(@Nullable Integer removeCount) {
        this.removeCount = removeCount;
    }

    public void afterPropsSet() {
        // Nulls fall back to an empty year and counts of 0. A year with 3 additions and no removal
        // data is formatted with 3 and 0.
        setText(getResources().getString(R.string.share_list_log_year, logTime == null ? "" : logTime,
                addCount == null ? 0 : addCount, removeCount == null ? 0 : removeCount));
    }
}
