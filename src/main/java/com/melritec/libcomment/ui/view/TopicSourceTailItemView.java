/*
 * Renders a post's source list as a vertical stack of plain TextViews built in code, one per item,
 * showing its name. setData rebuilds every line on each call. A line whose item has a non-empty
 * url opens it through UrlRouter when tapped.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.router.UrlRouter;
import com.melritec.libcomment.ui.widget.TopicSourceItem;

import java.util.List;

/**
 * The sources at the tail of a post (layout view_topic_source_tail): one line per source (its
 * name); tapping one opens its link.
 */
public class TopicSourceTailItemView extends LinearLayout {
    private List<TopicSourceItem> data;

    public TopicSourceTailItemView(Context context) {
        super(context);
        // Both constructors set vertical orientation so lines stack whichever one is used.
        setOrientation(VERTICAL);
    }

    public TopicSourceTailItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(@Nullable List<TopicSourceItem> data) {
        this.data = data;
        // Old lines go before the null check, so null clears the view; repeat calls with the same
        // list still rebuild every line.
        removeAllViews();
        if (data == null) {
            return;
        }
        for (TopicSourceItem item : data) {
            TextView line = new TextView(getContext());
            line.setText(item.getName());
            String url = item.getUrl();
            // A null or empty url gets a null listener, which leaves that line not clickable; the
            // lambda captures each line's own url.
            line.setOnClickListener(url == null || url.isEmpty() ? null : v -> UrlRouter.open(getContext(), url));
            addView(line);
        }
    }
}
