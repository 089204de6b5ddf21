package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The fixed copyright note under an original post (layout view_topic_copyright_note holds its text).
 */
public class TopicCopyrightNoteView extends FrameLayout {
    public TopicCopyrightNoteView(Context context) {
        super(context);
    }

    public TopicCopyrightNoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
