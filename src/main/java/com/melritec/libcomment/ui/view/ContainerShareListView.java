/*
 * Shows one ContainerCounter's name and turns a tap on the whole row into a callback with that
 * counter. The setters only store values, so afterPropsSet must run after them to push the name
 * and click handler into the view.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.ContainerCounter;
import com.melritec.libcomment.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A related share list on a hashtag page: its name; tapping hands the counter to the callback.
 * Built in code.
 */
public class ContainerShareListView extends LinearLayout {
    private final TextView nameView;
    private ContainerCounter item;
    private Function1<? super ContainerCounter, Unit> callback;

    public ContainerShareListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        nameView.setId(R.id.counter_name);
        addView(nameView);
    }

    public void setItem(@Nullable ContainerCounter item) {
        this.item = item;
    }

    public void setCallback(@Nullable Function1<? super ContainerCounter, Unit> callback) {
        this.callback = callback;
    }

    public void afterPropsSet() {
        nameView.setText(item == null ? "" : item.getName());
        // With no callback or no item the click listener is set to null, which also drops any
        // handler left from an earlier item.
        setOnClickListener(callback == null || item == null ? null : v -> callback.invoke(item));
    }
}
