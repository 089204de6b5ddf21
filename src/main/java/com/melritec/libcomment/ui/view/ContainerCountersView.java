/*
 * Shows one counter as a vertical stack of three TextViews built in code: name, counter id and
 * change. The setters only store the item and callback. Nothing reaches the screen until
 * afterPropsSet writes the texts, the colour and the click handling. ContainerIndustrialChainView
 * also uses the three colours defined here.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.graphics.Color;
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
 * A related stock on a hashtag page: name, code and the day's change as a signed percentage,
 * green up, red down, grey flat. Tapping it hands the counter to the callback. Built in code.
 */
public class ContainerCountersView extends LinearLayout {
    static final int COLOR_UP = Color.parseColor("#FF2DB87A");
    static final int COLOR_DOWN = Color.parseColor("#FFE64545");
    static final int COLOR_FLAT = Color.parseColor("#FF8C8C8C");
    private final TextView nameView;
    private final TextView codeView;
    private final TextView chgView;
    private ContainerCounter item;
    private Function1<? super ContainerCounter, Unit> callback;

    public ContainerCountersView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        nameView.setId(R.id.counter_name);
        codeView = new TextView(context);
        codeView.setId(R.id.counter_code);
        chgView = new TextView(context);
        chgView.setId(R.id.counter_chg);
        addView(nameView);
        addView(codeView);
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
        codeView.setText(item == null ? "" : item.getCounter_id());
        // A null item, or a null or empty change string, shows "--" in the flat colour without
        // parsing.
        if (item == null || item.getChg() == null || item.getChg().isEmpty()) {
            chgView.setText("--");
            chgView.setTextColor(COLOR_FLAT);
        } else {
            double chg = NumberUtils.parseDouble(item.getChg());
            // The change is a fraction shown as a percentage with two decimals. For example,
            // "0.0123" becomes "+1.23%" and "-0.005" becomes "-0.50%". Only positives get an
            // explicit plus sign. Locale.US keeps the dot as the decimal separator.
            chgView.setText(String.format(Locale.US, "%s%.2f%%", chg > 0 ? "+" : "", chg * 100));
            chgView.setTextColor(chg > 0 ? COLOR_UP : chg < 0 ? COLOR_DOWN : COLOR_FLAT);
        }
        // The lambda reads the item field when tapped, so a later setItem changes what the
        // callback receives. A null callback clears the listener.
        setOnClickListener(callback == null ? null : v -> callback.invoke(item));
    }
}
