/*
 * Draws one watched stock as three stacked text rows: name with code, the day's change, and a
 * watched mark. setStock and setSelf only store values, and afterPropsSet turns them into text,
 * colour and visibility, so it must run after both setters.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdmarket.export.entity.MemberWatchedStock;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.libcomment.R;
import java.util.Locale;

/**
 * A stock on a profile's watch list: name and code, the day's change as a signed percentage (coloured like the related stocks), and a "watched" mark when the viewer watches it too (self).
 */
public class ProfileStockItemView extends LinearLayout {
    final TextView nameView;
    final TextView chgView;
    final TextView watchedView;
    private MemberWatchedStock stock;
    private Boolean self;

    public ProfileStockItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        addView(nameView);
        chgView = new TextView(context);
        addView(chgView);
        watchedView = new TextView(context);
        addView(watchedView);
    }

    public void setStock(@Nullable MemberWatchedStock stock) {
        this.stock = stock;
    }

    public void setSelf(@Nullable Boolean self) {
        this.self = self;
    }

    public void afterPropsSet() {
        // A null stock gives an empty line. A null name or code becomes empty on its own, so a
        // stock with only a code shows a leading space.
        nameView.setText(stock == null ? "" : (stock.getName() == null ? "" : stock.getName()) + " " + (stock.getCounter_id() == null ? "" : stock.getCounter_id()));
        String chg = stock == null ? null : stock.getChg();
        if (chg == null || chg.isEmpty()) {
            chgView.setText("--");
            chgView.setTextColor(ContainerCountersView.COLOR_FLAT);
        } else {
            double value = NumberUtils.parseDouble(chg);
            // The change is a fraction scaled to percent: a parsed 0.0123 shows +1.23% and -0.005
            // shows -0.50%, with the minus coming from the format itself. Locale.US keeps the dot
            // as the decimal sign.
            chgView.setText(String.format(Locale.US, "%s%.2f%%", value > 0 ? "+" : "", value * 100));
            chgView.setTextColor(value > 0 ? ContainerCountersView.COLOR_UP : value < 0 ? ContainerCountersView.COLOR_DOWN : ContainerCountersView.COLOR_FLAT);
        }
        watchedView.setText(R.string.comment_stock_watched);
        // Only Boolean.TRUE shows the mark; false and null hide it and free its space.
        watchedView.setVisibility(self != null && self ? VISIBLE : GONE);
    }
}
