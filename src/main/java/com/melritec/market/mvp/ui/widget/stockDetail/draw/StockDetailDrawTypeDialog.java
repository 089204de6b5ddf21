/*
 * Builds its list in code with no layout: one TextView per DrawShapeType, in declaration order, in
 * a row when the landscape argument is true and in a column otherwise. A tap posts
 * SelectDrawTypeEvent with that tool on the default EventBus and then dismisses with state loss
 * allowed, so a tap after the state has been saved does not throw.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.draw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import drawevent.SelectDrawTypeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The drawing tools of a counter's chart, one row each; choosing one posts SelectDrawTypeEvent
 * (the chart enters drawing mode with it) and closes.
 */
public class StockDetailDrawTypeDialog extends DialogFragment {
    protected static final String ARG_LANDSCAPE = "landscape";
    protected static final String ARG_COUNTER_ID = "counter_id";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        // With no arguments this is false, giving the vertical column.
        boolean landscape = getArguments() != null && getArguments().getBoolean(ARG_LANDSCAPE);
        root.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        for (DrawShapeType type : DrawShapeType.values()) {
            TextView item = new TextView(requireContext());
            item.setText(type.getTitleResID());
            item.setTag(type);
            item.setOnClickListener(v -> {
                // Each listener captures its own iteration's type, so the third row posts
                // HORIZONTAL_LINE.
                EventBus.getDefault().post(new SelectDrawTypeEvent(type));
                dismissAllowingStateLoss();
            });
            root.addView(item);
        }
        return root;
    }
}
