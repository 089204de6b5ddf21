/*
 * Shows the title of an article. The constructors add no children, so a child with id
 * activity_target_title must already be in place, from inflation, before setTarget runs.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.libcomment.R;

/**
 * In a member's activity: the article they acted on (layout view_topic_activity_article_action).
 */
public class TopicActivityArticleActionView extends FrameLayout {
    public TopicActivityArticleActionView(Context context) {
        super(context);
    }

    public TopicActivityArticleActionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks the title view up on every call; a null target clears the text.
     */
    public void setTarget(@Nullable Article target) {
        ((TextView) findViewById(R.id.activity_target_title)).setText(target == null ? "" : target.getTitle());
    }
}
