/*
 * Holds a comment body and a tap action, and afterPropsSet copies them onto the inflated layout's
 * text and the row's click listener.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.libcomment.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One of a member's comments on their profile (layout view_profile_comment_item); tapping it opens
 * the comment.
 */
public class ProfileCommentItemView extends LinearLayout {
    private String commentBody;
    private Function0<Unit> commentClickAction;

    public ProfileCommentItemView(Context context) {
        super(context);
    }

    public ProfileCommentItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCommentBody(@Nullable String commentBody) {
        this.commentBody = commentBody;
    }

    public void setCommentClickAction(@Nullable Function0<Unit> commentClickAction) {
        this.commentClickAction = commentClickAction;
    }

    /**
     * Must run once the layout's children exist, because it finds the body TextView by id. A null
     * action clears the row's click listener. Otherwise the lambda reads the field at tap time, so
     * a later setter call takes effect without another afterPropsSet.
     */
    public void afterPropsSet() {
        ((TextView) findViewById(R.id.profile_comment_body)).setText(commentBody);
        setOnClickListener(commentClickAction == null ? null : v -> commentClickAction.invoke());
    }
}
