package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The fixed investment-risk note under a post (layout view_topic_safe_note holds its text).
 */
public class TopicSafeNoteView extends FrameLayout {
    public TopicSafeNoteView(Context context) {
        super(context);
    }

    public TopicSafeNoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
