/*
 * Builds a vertical header whose first two children are the two tab TextViews made in the
 * constructor, followed by filter chips. The four setters only store props, and nothing on screen
 * changes until afterPropsSet runs. afterPropsSet relabels the tabs, rewires their clicks, drops
 * every child after the tabs, then adds one chip per filter item. Keeping the tabs as children 0
 * and 1 is what lets the chip removal leave them in place.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.global.entity.PopupListItemBean;
import com.melritec.libcomment.R;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The head of a stock's post list: the latest / hot tabs (a tap tells tabListener 0 or 1) and the article-type filter chips (one per filter item, the one at filterDefaultPosition selected; a tap on another tells filterListener its index).
 */
public class TopicArticleFilterChooseEpoxyView extends LinearLayout {
    final TextView latestTab;
    final TextView hotTab;
    private List<? extends PopupListItemBean> filterList;
    private Integer filterDefaultPosition;
    private Function1<? super Integer, Unit> tabListener;
    private Function1<? super Integer, Unit> filterListener;

    public TopicArticleFilterChooseEpoxyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        latestTab = new TextView(context);
        addView(latestTab);
        hotTab = new TextView(context);
        addView(hotTab);
    }

    public void setFilterList(@Nullable List<? extends PopupListItemBean> filterList) {
        this.filterList = filterList;
    }

    public void setFilterDefaultPosition(@Nullable Integer filterDefaultPosition) {
        this.filterDefaultPosition = filterDefaultPosition;
    }

    public void setTabListener(@Nullable Function1<? super Integer, Unit> tabListener) {
        this.tabListener = tabListener;
    }

    public void setFilterListener(@Nullable Function1<? super Integer, Unit> filterListener) {
        this.filterListener = filterListener;
    }

    public void afterPropsSet() {
        latestTab.setText(R.string.comment_sort_latest);
        hotTab.setText(R.string.comment_sort_hot);
        // A null tabListener clears the click handler, so no handler from an earlier bind
        // survives. The lambda reads the field when the tab is tapped.
        latestTab.setOnClickListener(tabListener == null ? null : v -> tabListener.invoke(0));
        hotTab.setOnClickListener(tabListener == null ? null : v -> tabListener.invoke(1));
        // Removes the chips of the previous bind. Index 2 is removed repeatedly because later
        // children shift down: with 5 children, 3 removals leave only the two tabs.
        while (getChildCount() > 2) {
            removeViewAt(2);
        }
        // A null list leaves just the tabs. An empty list has the same result through a loop with
        // no passes.
        if (filterList == null) {
            return;
        }
        // A null default selects the first chip. A position outside 0 to size-1 selects no chip.
        int selected = filterDefaultPosition == null ? 0 : filterDefaultPosition;
        for (int i = 0; i < filterList.size(); i++) {
            // The lambda below needs an effectively final copy of the loop counter.
            final int index = i;
            TextView chip = new TextView(getContext());
            chip.setText(filterList.get(i).getDisplayStr());
            chip.setSelected(i == selected);
            chip.setOnClickListener(v -> {
                // Tapping the chip that is already selected does nothing. The tap does not move
                // the selection itself, so the highlight changes only when props are set again
                // with a new default position.
                if (filterListener != null && !v.isSelected()) {
                    filterListener.invoke(index);
                }
            });
            addView(chip);
        }
    }
}
