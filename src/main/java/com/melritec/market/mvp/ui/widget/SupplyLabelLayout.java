/*
 * Shows a row of small bordered text labels, one per string passed to setLabels. Each call clears
 * the row and adds one label per string. It reuses the TextView cached at that index, or builds
 * one through createLabel, so views made by earlier calls are kept and restyled with skin-aware
 * color and border.
 */
package com.melritec.market.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.market.R;

import skin.support.content.res.SkinCompatResources;

public class SupplyLabelLayout extends LinearLayout {

    private final SparseArray<TextView> labelViews = new SparseArray<>();

    public SupplyLabelLayout(Context context) {
        this(context, null);
    }

    public SupplyLabelLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupplyLabelLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null or empty labels leave the row empty, because views are removed first. Color and border
     * are set on every call, not only when a label is created, so a reused label picks up the
     * current skin's resources.
     */
    public void setLabels(String orientationStr, String... labels) {
        removeAllViews();
        if (labels == null || labels.length == 0) {
            return;
        }
        for (int i = 0; i < labels.length; i++) {
            // Cache index i pairs with labels[i]. For example, after a call with three labels, a
            // later call with two reuses cached views 0 and 1 and leaves view 2 cached but
            // detached.
            TextView targetView = labelViews.get(i);
            if (targetView == null) {
                targetView = createLabel(i);
            }
            targetView.setText(labels[i]);
            targetView.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_FF5000));
            targetView.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.radius_2_stroke_1_ff5000));
            addView(targetView);
        }
    }

    /**
     * Builds a 10sp label with 6dp horizontal and 1dp vertical padding, and a 4dp right margin
     * that spaces it from its neighbour in the row.
     */
    private TextView createLabel(int i) {
        TextView label = new TextView(getContext());
        label.setTextSize(10.f);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, com.melritec.core.uitls.ScreenUtils.dp2px(4.f), 0);
        label.setLayoutParams(lp);
        label.setPadding(com.melritec.core.uitls.ScreenUtils.dp2px(6.f), com.melritec.core.uitls.ScreenUtils.dp2px(1.f), com.melritec.core.uitls.ScreenUtils.dp2px(6.f), com.melritec.core.uitls.ScreenUtils.dp2px(1.f));
        // cache the label so it is reused on the next update
        labelViews.put(i, label);
        return label;
    }
}
