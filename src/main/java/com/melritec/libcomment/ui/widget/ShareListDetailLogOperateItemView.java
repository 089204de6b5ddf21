/*
 * Stacks a dash divider above one line of log text, both built in code, and applies the props in
 * afterPropsSet. The divider is shown or removed per item, and unlike a month row the text carries
 * no count.
 */
package com.melritec.libcomment.ui.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.libcomment.R;

/**
 * One change in a share list's log: its time and what was done, under a dashed line unless it is
 * the first of its month. Built in code.
 */
public class ShareListDetailLogOperateItemView extends LinearLayout {
    private final ShareListDetailLogStockItemDashDividerView dashView;
    private final TextView textView;
    private String logTime;
    private Integer operate;
    private boolean visibleTopDash;

    public ShareListDetailLogOperateItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        dashView = new ShareListDetailLogStockItemDashDividerView(context);
        textView = new TextView(context);
        textView.setId(R.id.share_list_log_text);
        // Full width, so the dash spans the whole row.
        addView(dashView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(textView);
    }

    public void setLogTime(@Nullable String logTime) {
        this.logTime = logTime;
    }

    public void setOperate(@Nullable Integer operate) {
        this.operate = operate;
    }

    public void setVisibleTopDash(boolean visibleTopDash) {
        this.visibleTopDash = visibleTopDash;
    }

    public void afterPropsSet() {
        // GONE rather than INVISIBLE, so an item without the dash keeps no empty space for it.
        dashView.setVisibility(visibleTopDash ? VISIBLE : GONE);
        // The month row's text without the count: logTime or empty, two spaces, then the text
        // ShareListLogTexts.operate gives for operate.
        textView.setText((logTime == null ? "" : logTime) + "  " + ShareListLogTexts.operate(getContext(), operate));
    }
}
