/*
 * Builds a vertical title-over-count pair of text views in code and renders a stored container
 * into them. setContainer only records the container, and nothing on screen changes until
 * afterPropsSet is called.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.Container;

/**
 * A hot theme (container) in the feed: its title and post count.
 */
public class PostFeatureHotThemeView extends LinearLayout {
    final TextView titleView;
    final TextView countView;
    private Container container;

    public PostFeatureHotThemeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView);
        countView = new TextView(context);
        addView(countView);
    }

    /**
     * Stores the container without touching the text, so afterPropsSet must follow.
     */
    public void setContainer(@Nullable Container container) {
        this.container = container;
    }

    public void afterPropsSet() {
        // A container titled news with 12 posts shows "#news" and "12". A null container blanks
        // both lines, while a null title blanks only the title.
        titleView.setText(container == null || container.getTitle() == null ? "" : "#" + container.getTitle());
        countView.setText(container == null ? "" : String.valueOf(container.getPosts_count()));
    }
}
