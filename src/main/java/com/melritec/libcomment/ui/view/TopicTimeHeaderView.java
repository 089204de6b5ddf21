/*
 * Displays one line of heading text inside a frame whose text view comes from an inflated layout.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.libcomment.R;

/**
 * A date heading between posts of a timeline (layout view_topic_time_header).
 */
public class TopicTimeHeaderView extends FrameLayout {
    public TopicTimeHeaderView(Context context) {
        super(context);
    }

    public TopicTimeHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text view is looked up on each call, so this only works once the layout's children exist
     * inside this frame.
     */
    public void setTimeText(String timeText) {
        ((TextView) findViewById(R.id.topic_time_header)).setText(timeText);
    }
}
