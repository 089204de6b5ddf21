package com.melritec.market.mvp.ui.widget.stockDetail.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.chart.drawing.entity.KlineMilestone;

import java.util.List;

/**
 * The company actions of a highlighted bar, over the landscape chart: per group (one kind of
 * action) its title, then each action's text. Its width is set by the chart (setWidgetWidth) and
 * its height measured for the actions before they are shown.
 */
public class CompanyActionView extends LinearLayout {
    private static final int TEXT_SP = 12;
    private int widgetWidth;

    public CompanyActionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setWidgetWidth(int width) {
        this.widgetWidth = width;
    }

    public void setKlineMilestones(List<List<KlineMilestone>> groups) {
        removeAllViews();
        if (groups == null) {
            return;
        }
        for (List<KlineMilestone> group : groups) {
            if (group.isEmpty()) {
                continue;
            }
            addView(text(group.get(0).title == null ? group.get(0).type : group.get(0).title));
            for (KlineMilestone milestone : group) {
                addView(text(milestone.content));
            }
        }
    }

    private TextView text(String value) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SP);
        view.setText(value == null ? "" : value);
        return view;
    }

    /** The height (px) the actions take at the set width. */
    public float measureHeight(List<List<KlineMilestone>> groups) {
        CompanyActionView probe = new CompanyActionView(getContext());
        probe.setKlineMilestones(groups);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(widgetWidth, 1), View.MeasureSpec.EXACTLY);
        probe.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return probe.getMeasuredHeight();
    }
}
