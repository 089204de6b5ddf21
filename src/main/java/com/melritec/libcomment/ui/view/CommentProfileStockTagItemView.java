/*
 * Builds a horizontal tag from three text views in code and draws it from values stored by the
 * setters; nothing reaches the views until afterPropsSet runs. That call shows the market and
 * count views only when their strings are non-empty and marks the whole view selected or not. It
 * also asks bgCreate for a background matching the selected flag and attaches the click listener.
 * The one curSelected value drives both the selected state and the background choice.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.libcomment.R;

import kotlin.jvm.functions.Function1;

/**
 * A stock tag on a member's profile filter: market badge, stock name and the number of posts on it.
 * The background comes from bgCreate for the selected or unselected state. Built in code.
 */
public class CommentProfileStockTagItemView extends LinearLayout {
    private final TextView marketView;
    private final TextView nameView;
    private final TextView countView;
    private boolean curSelected;
    private String market;
    private String name;
    private String count;
    /**
     * Invoked once per afterPropsSet with curSelected; when null, the view gets no background.
     */
    private Function1<? super Boolean, ? extends Drawable> bgCreate;
    private View.OnClickListener clickListener;

    public CommentProfileStockTagItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        marketView = new TextView(context);
        marketView.setId(R.id.stock_tag_market);
        nameView = new TextView(context);
        nameView.setId(R.id.stock_tag_name);
        countView = new TextView(context);
        countView.setId(R.id.stock_tag_count);
        addView(marketView);
        addView(nameView);
        addView(countView);
    }

    public void setCurSelected(boolean curSelected) {
        this.curSelected = curSelected;
    }

    public void setMarket(@Nullable String market) {
        this.market = market;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setCount(@Nullable String count) {
        this.count = count;
    }

    public void setBgCreate(@Nullable Function1<? super Boolean, ? extends Drawable> bgCreate) {
        this.bgCreate = bgCreate;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void afterPropsSet() {
        // The market badge is shown only when the market is known (e.g. "US", "HK").
        marketView.setVisibility(TextUtils.isEmpty(market) ? GONE : VISIBLE);
        marketView.setText(market);
        nameView.setText(name);
        // A null or empty count hides the view, and a value such as "3" shows it.
        countView.setVisibility(TextUtils.isEmpty(count) ? GONE : VISIBLE);
        countView.setText(count);
        setSelected(curSelected);
        // For example, curSelected true calls bgCreate.invoke(true); a null bgCreate clears the
        // background.
        setBackground(bgCreate == null ? null : bgCreate.invoke(curSelected));
        // A null listener removes the handler set by an earlier bind of this view.
        setOnClickListener(clickListener);
    }
}
