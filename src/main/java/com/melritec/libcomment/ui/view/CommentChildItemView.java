/*
 * Renders one reply line into the inflated comment_child_content view. The setters only store the
 * comment, the ids and the reply action. afterPropsSet then builds the styled text and the click
 * listener from them. onFinishInflate must have run before afterPropsSet, because that is where
 * contentView is looked up.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.Comment;
import com.melritec.common.global.entity.User;
import com.melritec.libcomment.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A reply shown under its parent comment (layout item_comment_child_view): "name: text", or
 * "name reply other: text" when it answers another reply. Tapping it runs the reply action.
 */
public class CommentChildItemView extends LinearLayout {
    private TextView contentView;
    private Comment comment;
    /**
     * targetId and parentId are held for callers, who read them back through the getters;
     * afterPropsSet uses neither.
     */
    private String targetId;
    private String parentId;
    private Function0<Unit> replyClickAction;

    public CommentChildItemView(Context context) {
        super(context);
    }

    public CommentChildItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = findViewById(R.id.comment_child_content);
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setReplyClickAction(@Nullable Function0<Unit> replyClickAction) {
        this.replyClickAction = replyClickAction;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * Example: user Ann replying to Bob with "hi" gives "Ann <comment_reply> Bob: hi", with both
     * names bold. A null comment gives empty text.
     */
    public void afterPropsSet() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (comment != null) {
            User user = comment.getUser();
            appendBold(text, user == null ? "" : user.getName());
            User replyTo = comment.getReply_to_user();
            if (replyTo != null) {
                text.append(' ').append(getResources().getString(R.string.comment_reply)).append(' ');
                appendBold(text, replyTo.getName());
            }
            text.append(": ").append(comment.getContent() == null ? "" : comment.getContent());
        }
        contentView.setText(text);
        // A null action also clears a listener left from an earlier bind, so a reused view does
        // not reply to the old comment.
        setOnClickListener(replyClickAction == null ? null : v -> replyClickAction.invoke());
    }

    /**
     * The span starts at the length before appending, so it covers just the new text; earlier text
     * keeps its style.
     */
    private static void appendBold(SpannableStringBuilder text, String s) {
        int start = text.length();
        text.append(s == null ? "" : s);
        text.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
