/*
 * Fills two TextViews found by id in the view's own children: one with a post's title, one with a
 * formatted line of its like and comment counts. setTarget looks the children up on every call, so
 * it should run only once the layout's views are in place.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.TopicTarget;
import com.melritec.libcomment.R;

/**
 * In a member's activity: the post they liked or commented on, with its counts
 * (layout view_topic_activity_social_action).
 */
public class TopicActivitySocialActionView extends LinearLayout {
    /**
     * Adds no children itself; the title and counts TextViews have to come from a layout.
     */
    public TopicActivitySocialActionView(Context context) {
        super(context);
    }

    /**
     * The Android framework uses this constructor when the view is inflated from XML.
     */
    public TopicActivitySocialActionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null target blanks both lines. Otherwise both counts go through CommentTexts.count into
     * the activity_target_counts string, likes first and comments second.
     */
    public void setTarget(@Nullable TopicTarget target) {
        ((TextView) findViewById(R.id.activity_target_title)).setText(target == null ? "" : target.getTitle());
        ((TextView) findViewById(R.id.activity_target_counts)).setText(target == null ? "" : getResources().getString(
                R.string.activity_target_counts, CommentTexts.count(target.getLikes_count()), CommentTexts.count(target.getComments_count())));
    }
}
