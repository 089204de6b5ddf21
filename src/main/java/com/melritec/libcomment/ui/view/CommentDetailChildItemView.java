/*
 * Renders one reply in a comment's detail list. The setters only store values; onPropsSet then
 * applies the start padding, fills the name, time and content views looked up by id, and sets the
 * tap and long-press handlers. Those views must come from an inflated layout that holds those ids.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.Comment;
import com.melritec.libcomment.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A reply on a comment's detail page (layout item_comment_detail_child_view): author, text and
 * time, indented by paddingStartValue. Tap replies to it; long press hands it to the listener.
 */
public class CommentDetailChildItemView extends LinearLayout {
    private Comment comment;
    /**
     * position, targetId and parentId are stored, but nothing in this class reads them.
     */
    private Integer position;
    private int paddingStartValue;
    private String targetId;
    private String parentId;
    private Function0<Unit> replyClickAction;
    private Function1<? super Comment, Unit> longClickListener;

    public CommentDetailChildItemView(Context context) {
        super(context);
    }

    public CommentDetailChildItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComment(@Nullable Comment comment) {
        this.comment = comment;
    }

    public void setPosition(@Nullable Integer position) {
        this.position = position;
    }

    public void setPaddingStartValue(int paddingStartValue) {
        this.paddingStartValue = paddingStartValue;
    }

    public void setTargetId(@Nullable String targetId) {
        this.targetId = targetId;
    }

    public void setParentId(@Nullable String parentId) {
        this.parentId = parentId;
    }

    public void setReplyClickAction(@Nullable Function0<Unit> replyClickAction) {
        this.replyClickAction = replyClickAction;
    }

    public void setLongClickListener(@Nullable Function1<? super Comment, Unit> longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void onPropsSet() {
        // Only the start padding changes; top, end and bottom keep their current values.
        setPaddingRelative(paddingStartValue, getPaddingTop(), getPaddingEnd(), getPaddingBottom());
        CommentTexts.bindHeader(comment, null, findViewById(R.id.comment_user_name), findViewById(R.id.comment_time));
        ((TextView) findViewById(R.id.comment_content)).setText(comment == null ? "" : comment.getContent());
        // Null actions clear listeners from an earlier bind, so a reused row does not act for a
        // previous comment.
        setOnClickListener(replyClickAction == null ? null : v -> replyClickAction.invoke());
        // Both a listener and a comment are needed. The handler passes the view's comment as it is
        // at the time of the press and returns true, so the press is consumed.
        if (longClickListener == null || comment == null) {
            setOnLongClickListener(null);
        } else {
            setOnLongClickListener(v -> {
                longClickListener.invoke(comment);
                return true;
            });
        }
    }
}
