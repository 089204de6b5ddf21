/*
 * Wraps an inflated layout and forwards a click listener to its inner entry view, not to itself.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.melritec.libcomment.R;

/**
 * "All comments" entry under a post's top comments (layout view_topic_comment_more).
 */
public class TopicCommentMoreView extends FrameLayout {
    public TopicCommentMoreView(Context context) {
        super(context);
    }

    public TopicCommentMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // The layout must already be inflated, or the lookup finds no view. A null listener
        // removes the click handler.
        findViewById(R.id.topic_comment_more).setOnClickListener(clickListener);
    }
}
