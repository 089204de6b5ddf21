/*
 * Builds a vertical row of four text views in code (name, content, toggle and reply) and draws a
 * folded comment from values stored by the setters. The setters only record values. afterPropsSet
 * must run after them to push those values into the views and to wire the reply and long-press
 * handlers. The expanded flag is the state the toggle and afterPropsSet share: the toggle flips it
 * directly, and setComment clears it whenever a different comment object arrives, so the next
 * afterPropsSet draws the row folded.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.Comment;
import com.melritec.libcomment.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A folded comment. It starts collapsed: author and a "folded" note, text hidden. Tapping the
 * toggle unfolds the text (and the toggle then folds it again). Reply and long press as on a
 * normal comment row. Built in code.
 */
public class CommentFoldItemView extends LinearLayout {
    private final TextView nameView;
    private final TextView contentView;
    private final TextView toggleView;
    private final TextView replyView;
    private Comment comment;
    private Integer position;
    private Function0<Unit> replyClickAction;
    private Function1<? super Comment, Unit> longClickListener;
    /**
     * Whether the text is shown; the toggle flips it, and afterPropsSet reapplies it to the views
     * through setExpanded.
     */
    private boolean expanded;

    public CommentFoldItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        nameView.setId(R.id.comment_user_name);
        contentView = new TextView(context);
        contentView.setId(R.id.comment_content);
        toggleView = new TextView(context);
        toggleView.setId(R.id.comment_fold_toggle);
        replyView = new TextView(context);
        replyView.setId(R.id.comment_reply_count);
        addView(nameView);
        addView(contentView);
        addView(toggleView);
        addView(replyView);
        // Attached once here and reads the field at click time, so it needs no rebinding for each
        // comment.
        toggleView.setOnClickListener(v -> setExpanded(!expanded));
    }

    public void setComment(@Nullable Comment comment) {
        // Compared by reference, so passing the same object again keeps the current fold state,
        // while an equal but distinct object folds the row.
        if (this.comment != comment) {
            // A recycled row showing another comment starts folded again.
            expanded = false;
        }
        this.comment = comment;
    }

    public void setPosition(@Nullable Integer position) {
        this.position = position;
    }

    public void setReplyClickAction(@Nullable Function0<Unit> replyClickAction) {
        this.replyClickAction = replyClickAction;
    }

    public void setLongClickListener(@Nullable Function1<? super Comment, Unit> longClickListener) {
        this.longClickListener = longClickListener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Updates the views as well as the field, so a toggle tap takes effect without another
     * afterPropsSet.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        contentView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        toggleView.setText(expanded ? R.string.comment_fold : R.string.comment_folded_show);
    }

    public void afterPropsSet() {
        CommentTexts.bindHeader(comment, null, nameView, null);
        contentView.setText(comment == null ? "" : comment.getContent());
        // Reapplies the stored state to the content visibility and toggle text, for example false
        // after setComment switched to another comment.
        setExpanded(expanded);
        replyView.setText(R.string.comment_reply);
        replyView.setOnClickListener(replyClickAction == null ? null : v -> replyClickAction.invoke());
        // With no listener or no comment the long press is cleared, so a recycled row never keeps
        // a handler for an earlier comment.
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
