/*
 * One timeline entry, built in code as a vertical pair of time and title TextViews.
 * ContainerEventView fills it through the setters and then calls afterPropsSet, which alone writes
 * to the children. The published seconds become a date through CommentTexts.time, the expand flag
 * limits the title lines, the last flag drops the divider, and a tap hands the event on.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.ContainerEvent;
import com.melritec.libcomment.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One event on a hashtag page's timeline: its date and title. A collapsed list shows the title on
 * one line; the last item draws no line below it. Tapping hands the event to the callback. Built in code.
 */
public class ContainerEventItemView extends LinearLayout {
    private final TextView timeView;
    private final TextView titleView;
    private ContainerEvent item;
    /**
     * Index in the parent list, stored for getPosition; afterPropsSet does not read it.
     */
    private int position;
    private boolean last;
    private boolean expand;
    private Function1<? super ContainerEvent, Unit> itemClickCallback;

    public ContainerEventItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        timeView = new TextView(context);
        timeView.setId(R.id.container_event_time);
        titleView = new TextView(context);
        titleView.setId(R.id.container_event_title);
        addView(timeView);
        addView(titleView);
    }

    public void setItem(@Nullable ContainerEvent item) {
        this.item = item;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setItemClickCallback(@Nullable Function1<? super ContainerEvent, Unit> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void afterPropsSet() {
        timeView.setText(item == null ? "" : CommentTexts.time(item.getPublished_at()));
        titleView.setText(item == null ? "" : item.getTitle());
        // Collapsed titles are cut to one line. Expanded titles get Integer.MAX_VALUE, which is no
        // practical limit.
        titleView.setMaxLines(expand ? Integer.MAX_VALUE : 1);
        // Resource 0 removes the background, so the last entry shows no divider.
        setBackgroundResource(last ? 0 : R.drawable.community_item_divider);
        // No listener is set when either the callback or the item is null, so an empty entry
        // reports no tap.
        setOnClickListener(itemClickCallback == null || item == null ? null : v -> itemClickCallback.invoke(item));
    }
}
