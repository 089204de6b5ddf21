package com.melritec.market.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritec.market.config.IndicatorConfig;

import java.util.List;

import events.TabOrderChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The minute chart's auxiliary indicators as chips in a row; a tap adds or removes the indicator
 * under the minute chart, saves the choice and tells the charts ("auxiliary_change").
 */
public class MinuteTechIndicatorSelectorHorizontalView extends LinearLayout {
    /** The auxiliary charts a minute line can show. */
    static final String[] MINUTE_INDICATORS = {"VOL", "MACD", "KDJ", "RSI"};

    public MinuteTechIndicatorSelectorHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        refreshIndicators();
    }

    public void refreshIndicators() {
        removeAllViews();
        List<String> selected = IndicatorConfig.getInstance().getMinuteAuxiliaryList();
        for (String key : MINUTE_INDICATORS) {
            TextView chip = new TextView(getContext());
            chip.setText(key);
            chip.setTag(key);
            chip.setSelected(selected.contains(key));
            chip.setOnClickListener(v -> {
                List<String> keys = IndicatorConfig.getInstance().getMinuteAuxiliaryList();
                if (keys.contains(key)) {
                    keys.remove(key);
                } else {
                    keys.add(key);
                }
                IndicatorConfig.getInstance().saveMinuteAuxiliaryList(keys);
                v.setSelected(keys.contains(key));
                TabOrderChangedEvent event = new TabOrderChangedEvent();
                event.addChangedKey("auxiliary_change");
                EventBus.getDefault().post(event);
            });
            addView(chip);
        }
    }
}
