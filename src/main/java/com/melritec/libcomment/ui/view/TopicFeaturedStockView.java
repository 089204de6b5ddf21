/*
 * Lays out a name row and a change row in code. The setters only store values, and afterPropsSet()
 * then decides the view's visibility and fills both rows, so it has to run after them.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.TopicStock;
import com.melritec.core.uitls.NumberUtils;
import java.util.Locale;

/**
 * A stock featured in a topic list: its name and code and the day's change as a signed percentage (coloured like the related stocks); hidden unless shown.
 */
public class TopicFeaturedStockView extends LinearLayout {
    final TextView nameView;
    final TextView chgView;
    private TopicStock stock;
    private Boolean shown;
    private Integer position;

    public TopicFeaturedStockView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        addView(nameView);
        chgView = new TextView(context);
        addView(chgView);
    }

    public void setStock(@Nullable TopicStock stock) {
        this.stock = stock;
    }

    public void setShown(@Nullable Boolean shown) {
        this.shown = shown;
    }

    public void setPosition(@Nullable Integer position) {
        this.position = position;
    }

    public void afterPropsSet() {
        // The view shows only when shown is true and a stock is present. A null shown counts as
        // hidden. With no stock the method stops here and leaves the rows untouched.
        setVisibility(shown != null && shown && stock != null ? VISIBLE : GONE);
        if (stock == null) {
            return;
        }
        nameView.setText((stock.getName() == null ? "" : stock.getName()) + " " + (stock.getCounter_id() == null ? "" : stock.getCounter_id()));
        // A missing or empty change prints "--" in the flat colour.
        if (stock.getChg() == null || stock.getChg().isEmpty()) {
            chgView.setText("--");
            chgView.setTextColor(ContainerCountersView.COLOR_FLAT);
        } else {
            // chg is parsed as a fraction and printed as a percentage with two decimals. "0.0123"
            // gives +1.23% in the up colour, and "-0.005" gives -0.50% in the down colour. Zero
            // gives 0.00% in the flat colour, with no sign.
            double chg = NumberUtils.parseDouble(stock.getChg());
            chgView.setText(String.format(Locale.US, "%s%.2f%%", chg > 0 ? "+" : "", chg * 100));
            chgView.setTextColor(chg > 0 ? ContainerCountersView.COLOR_UP : chg < 0 ? ContainerCountersView.COLOR_DOWN : ContainerCountersView.COLOR_FLAT);
        }
    }
}
