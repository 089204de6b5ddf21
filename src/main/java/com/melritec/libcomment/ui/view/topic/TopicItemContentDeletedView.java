package com.melritec.libcomment.ui.view.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Stands in a feed where a post was deleted by its author (layout view_topic_item_content_deleted
 * holds the note).
 */
public class TopicItemContentDeletedView extends FrameLayout {
    public TopicItemContentDeletedView(Context context) {
        super(context);
    }

    public TopicItemContentDeletedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
