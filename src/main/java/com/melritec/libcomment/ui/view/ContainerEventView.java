/*
 * Timeline container. The setters only store the event list and the callback. afterPropsSet
 * rebuilds every child from scratch, giving each entry its event, index, last flag and the shared
 * callback.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.ContainerEvent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The event timeline of a hashtag page's summary: one ContainerEventItemView per event, the last one
 * without a divider. Built in code.
 */
public class ContainerEventView extends LinearLayout {
    private List<ContainerEvent> events;
    private Function1<? super ContainerEvent, Unit> itemClickCallback;

    public ContainerEventView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setEvents(@Nullable List<ContainerEvent> events) {
        this.events = events;
    }

    public void setItemClickCallbakc(@Nullable Function1<? super ContainerEvent, Unit> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void afterPropsSet() {
        // Old children are removed first, so repeated calls do not stack duplicates. Both a null
        // list and an empty list leave no entries.
        removeAllViews();
        if (events == null) {
            return;
        }
        for (int i = 0; i < events.size(); i++) {
            ContainerEventItemView item = new ContainerEventItemView(getContext());
            item.setItem(events.get(i));
            item.setPosition(i);
            // Only index size - 1 is marked last. For example, with three events, index 2 draws no
            // divider.
            item.setLast(i == events.size() - 1);
            // setExpand is never called here, so each entry keeps false and shows one title line.
            item.setItemClickCallback(itemClickCallback);
            item.afterPropsSet();
            addView(item);
        }
    }
}
