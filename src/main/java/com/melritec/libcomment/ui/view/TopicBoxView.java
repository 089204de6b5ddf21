/*
 * Fills the list inside an inflated layout with one text line per topic. The setters only store
 * values, and onPropsSet then rebuilds the lines from them. The view also records the last
 * visibility state it is told and holds a visibility listener for callers to fetch. The view
 * itself never calls that listener.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.Container;
import com.melritec.android.mdcomment.export.inter.VisibilityListener;
import com.melritec.libcomment.R;

import java.util.List;

/**
 * A box of hot topics in a feed (layout view_topic_box): one line per topic with its post count.
 */
public class TopicBoxView extends LinearLayout {
    /**
     * Null means the box shows no lines.
     */
    private List<Container> models;
    private VisibilityListener visibleListener;
    /**
     * Stays -1 until the first onVisibilityStateChanged call, meaning no state has been reported
     * yet.
     */
    private int visibilityState = -1;

    public TopicBoxView(Context context) {
        super(context);
    }

    public TopicBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setModels(@Nullable List<Container> models) {
        this.models = models;
    }

    public void setVisibleListener(@Nullable VisibilityListener visibleListener) {
        this.visibleListener = visibleListener;
    }

    public void onPropsSet() {
        // Needs a child with this id, so the layout must be inflated before onPropsSet runs.
        LinearLayout list = findViewById(R.id.topic_box_list);
        // Cleared on every call, so rebinding does not duplicate lines.
        list.removeAllViews();
        if (models == null) {
            return;
        }
        for (Container container : models) {
            TextView line = new TextView(getContext());
            // The line format takes the topic name first, then its post count.
            line.setText(getResources().getString(R.string.topic_box_line, container.getName(), container.getPosts_count()));
            list.addView(line);
        }
    }

    /** The last Epoxy visibility state (0 visible, 1 invisible) the box was told. */
    public void onVisibilityStateChanged(int visibilityState) {
        this.visibilityState = visibilityState;
    }

    public int getVisibilityState() {
        return visibilityState;
    }

    public VisibilityListener getVisibleListener() {
        // Only stored here. The caller reads it back to decide when to notify.
        return visibleListener;
    }
}
