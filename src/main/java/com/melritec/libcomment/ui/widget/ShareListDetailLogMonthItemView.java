/*
 * Builds a horizontal row of log text and arrow in code, then fills both in afterPropsSet from the
 * props set before it. Folding is up to the caller: the arrow only reflects expanded and forwards
 * taps to the callback.
 */
package com.melritec.libcomment.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.libcomment.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A month of a share list's change log: date, what was done and how many stocks; the arrow folds or
 * unfolds the month's stocks (the callback does it, the arrow shows the state). Built in code.
 */
public class ShareListDetailLogMonthItemView extends LinearLayout {
    private final TextView textView;
    private final TextView arrowView;
    private String logTime;
    private Integer operate;
    private Integer addCount;
    private Boolean expanded;
    private Function1<? super View, Unit> clickArrowCallback;

    public ShareListDetailLogMonthItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        textView = new TextView(context);
        textView.setId(R.id.share_list_log_text);
        arrowView = new TextView(context);
        arrowView.setId(R.id.share_list_log_arrow);
        // Zero width with weight 1 lets the text take all the room the arrow leaves.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(arrowView);
    }

    public void setLogTime(@Nullable String logTime) {
        this.logTime = logTime;
    }

    public void setOperate(@Nullable Integer operate) {
        this.operate = operate;
    }

    public void setAddCount(@Nullable Integer addCount) {
        this.addCount = addCount;
    }

    public void setExpanded(@Nullable Boolean expanded) {
        this.expanded = expanded;
    }

    public void setClickArrowCallback(@Nullable Function1<? super View, Unit> clickArrowCallback) {
        this.clickArrowCallback = clickArrowCallback;
    }

    public void afterPropsSet() {
        // Joins logTime (empty when null), two spaces and the text ShareListLogTexts.operate gives
        // for operate, then adds a space and addCount only when it is set: with addCount 4 the
        // line ends in " 4", with null it ends after the operate text.
        textView.setText((logTime == null ? "" : logTime) + "  " + ShareListLogTexts.operate(getContext(), operate)
                + (addCount == null ? "" : " " + addCount));
        // Only TRUE shows the up arrow; false and null both show the down arrow.
        arrowView.setText(Boolean.TRUE.equals(expanded) ? "▲" : "▼");
        // A null callback clears the arrow's listener, so a refresh without one leaves no earlier
        // handler in place.
        arrowView.setOnClickListener(clickArrowCallback == null ? null : v -> clickArrowCallback.invoke(v));
    }
}
