/*
 * An industry chain entry, built in code as a vertical pair of name and change. As in
 * ContainerCountersView, the setters only store values. afterPropsSet then writes the texts, picks
 * COLOR_UP, COLOR_DOWN or COLOR_FLAT from that class, and sets the click listener. No counter code
 * is shown.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.ContainerCounter;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.libcomment.R;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An industry chain among a hashtag page's related items (counter kind "1"): its name and the
 * day's change as a signed percentage, coloured like the related stocks. Tapping it hands the
 * counter to the callback. Built in code.
 */
public class ContainerIndustrialChainView extends LinearLayout {
    private final TextView nameView;
    private final TextView chgView;
    private ContainerCounter item;
    private Function1<? super ContainerCounter, Unit> callback;

    public ContainerIndustrialChainView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        // Uses the same child ids as ContainerCountersView's name and change views.
        nameView.setId(R.id.counter_name);
        chgView = new TextView(context);
        chgView.setId(R.id.counter_chg);
        addView(nameView);
        addView(chgView);
    }

    public void setItem(ContainerCounter item) {
        this.item = item;
    }

    public void setCallback(@Nullable Function1<? super ContainerCounter, Unit> callback) {
        this.callback = callback;
    }

    public void afterPropsSet() {
        nameView.setText(item == null ? "" : item.getName());
        // A missing item or change string shows "--" in the flat colour, without parsing.
        if (item == null || item.getChg() == null || item.getChg().isEmpty()) {
            chgView.setText("--");
            chgView.setTextColor(ContainerCountersView.COLOR_FLAT);
        } else {
            double chg = NumberUtils.parseDouble(item.getChg());
            // For example, "0.2" becomes "+20.00%", and a zero change prints "0.00%" in the flat
            // colour.
            chgView.setText(String.format(Locale.US, "%s%.2f%%", chg > 0 ? "+" : "", chg * 100));
            chgView.setTextColor(chg > 0 ? ContainerCountersView.COLOR_UP
                    : chg < 0 ? ContainerCountersView.COLOR_DOWN : ContainerCountersView.COLOR_FLAT);
        }
        // The lambda reads item when tapped, so it hands over whatever item is current then, which
        // may be null.
        setOnClickListener(callback == null ? null : v -> callback.invoke(item));
    }
}
