/*
 * Shows one log entry as a horizontal row: a name column that takes the spare width, then a change
 * column at its end. The setters only store values. afterPropsSet must run after them to render
 * the text, the colour and the click listener, so a value set later shows nothing until
 * afterPropsSet runs again.
 */
package com.melritec.libcomment.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.core.uitls.NumberUtils;
import com.melritec.libcomment.R;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A stock in a share list's change log: market, name and this year's change ("0.12" = +12.00%),
 * green up, red down. Tapping hands the view to the callback. Built in code.
 */
public class ShareListDetailLogStockItemView extends LinearLayout {
    static final int COLOR_UP = 0xFF2DB87A;
    static final int COLOR_DOWN = 0xFFE64545;
    private final TextView nameView;
    private final TextView chgView;
    private int position;
    private String stockName;
    private String market;
    private String thisYearChg;
    private Function1<? super View, Unit> clickCallback;

    public ShareListDetailLogStockItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        nameView = new TextView(context);
        nameView.setId(R.id.share_list_log_stock);
        chgView = new TextView(context);
        chgView.setId(R.id.share_list_log_chg);
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(chgView);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setStockName(@Nullable String stockName) {
        this.stockName = stockName;
    }

    public void setMarket(@Nullable String market) {
        this.market = market;
    }

    public void setThisYearChg(@Nullable String thisYearChg) {
        this.thisYearChg = thisYearChg;
    }

    public void setClickCallback(@Nullable Function1<? super View, Unit> clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void afterPropsSet() {
        // A null market or name becomes empty. Market "SH" with name "Foo" gives "SH Foo", and a
        // null market gives just "Foo".
        nameView.setText((market == null ? "" : market + " ") + (stockName == null ? "" : stockName));
        if (thisYearChg == null || thisYearChg.isEmpty()) {
            // A missing or empty change shows "--" in the name's own text colours, neither green
            // nor red.
            chgView.setText("--");
            chgView.setTextColor(nameView.getTextColors());
        } else {
            double chg = NumberUtils.parseDouble(thisYearChg);
            // The fraction becomes a percentage with two decimals: "0.12" gives "+12.00%", "-0.05"
            // gives "-5.00%", and zero gives "0.00%" with no sign. Locale.US keeps the decimal
            // separator a dot.
            chgView.setText(String.format(Locale.US, "%s%.2f%%", chg > 0 ? "+" : "", chg * 100));
            // Zero counts as up, so "0.00%" is drawn green.
            chgView.setTextColor(chg >= 0 ? COLOR_UP : COLOR_DOWN);
        }
        // With no callback, this removes any listener set by an earlier call. Otherwise a tap
        // passes the tapped view to the callback.
        setOnClickListener(clickCallback == null ? null : v -> clickCallback.invoke(v));
    }
}
