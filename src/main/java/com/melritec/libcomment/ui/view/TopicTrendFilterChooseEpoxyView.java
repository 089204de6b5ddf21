/*
 * Rebuilds a vertical column of text chips each time afterPropsSet runs. It reads the items,
 * selected index and callback stored by the plain setters, which draw nothing themselves.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.global.entity.PopupListItemBean;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The filter chips above a stock's trend list: one chip per item (its text), the selected one marked; tapping another tells the callback its index.
 */
public class TopicTrendFilterChooseEpoxyView extends LinearLayout {
    /**
     * Null is read as index 0, both when marking a chip and when ignoring taps.
     */
    private Integer selectedIndex;
    private Function1<? super Integer, Unit> onItemSelected;
    private List<? extends PopupListItemBean> items;

    public TopicTrendFilterChooseEpoxyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setSelectedIndex(@Nullable Integer selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setOnItemSelected(@Nullable Function1<? super Integer, Unit> onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    public void setItems(@Nullable List<? extends PopupListItemBean> items) {
        this.items = items;
    }

    public void afterPropsSet() {
        // Drops the chips from the previous bind so a reused view never keeps stale rows; a null
        // list leaves the column empty.
        removeAllViews();
        if (items == null) {
            return;
        }
        // With items A, B, C and no selected index, chip A is marked; an index outside 0..2 marks
        // none.
        int selected = selectedIndex == null ? 0 : selectedIndex;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView chip = new TextView(getContext());
            chip.setText(items.get(i).getDisplayStr());
            chip.setSelected(i == selected);
            chip.setOnClickListener(v -> {
                // The field is read at tap time, so tapping the marked chip does nothing and taps
                // follow any later setSelectedIndex.
                if (index != (selectedIndex == null ? 0 : selectedIndex) && onItemSelected != null) {
                    onItemSelected.invoke(index);
                }
            });
            addView(chip);
        }
    }
}
