package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Shown in a member's activity list when there is no activity yet (layout view_topic_activity_empty
 * holds the text).
 */
public class TopicActivityEmptyView extends FrameLayout {
    public TopicActivityEmptyView(Context context) {
        super(context);
    }

    public TopicActivityEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
