/*
 * Binds one comment to a row inflated from a layout. onFinishInflate looks up the child views, the
 * setters only store values, and afterPropsSet then writes every stored value into those views, so
 * it must run after inflation and after the setters. A null comment renders as empty text and zero
 * counts, with the long press cleared. afterPropsSet also sets the click and long-press handlers
 * and either fades the row in or resets its alpha. onVisibilityStateChanged forwards visibility
 * changes to the listener together with the current comment.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.Comment;
import com.melritec.common.uiLib.UserAvatarView;
import com.melritec.libcomment.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import listener.CommonVisibleListener;

/**
 * One top-level comment row (layout item_comment_view): author, text, time, like and reply counts.
 * Tapping the reply count runs the reply action, a long press hands the comment to the long-click
 * listener, and becoming visible or invisible is reported to the visible listener.
 */
public class CommentItemView extends LinearLayout {
    /**
     * Found in onFinishInflate; all six stay null if the view is built with the one-argument
     * constructor and never inflated, so afterPropsSet needs the layout.
     */
    private UserAvatarView avatarView;
    private TextView nameView;
    private TextView contentView;
    private TextView timeView;
    private TextView likeView;
    private TextView replyView;

    private Comment comment;
    private Integer position;
    /**
     * Read only in afterPropsSet; when false the alpha is reset to 1, so a recycled row left
     * transparent or mid-fade draws fully.
     */
    private boolean needAnim;
    private Function0<Unit> replyClickAction;
    private Function1<? super Comment, Unit> longClickListener;
    private CommonVisibleListener<Comment> visibleListener;

    public CommentItemView(Context context) {
        super(context);
    }

    public CommentItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = findViewById(R.id.comment_user_avatar);
        nameView = findViewById(R.id.comment_user_name);
        contentView = findViewById(R.id.comment_content);
        timeView = findViewById(R.id.comment_time);
        likeView = findViewById(R.id.comment_like_count);
        replyView = findViewById(R.id.comment_reply_count);
    }

    public void setComment(@Nullable Comment comment) {
        this.comment = comment;
    }

    public void setPosition(@Nullable Integer position) {
        this.position = position;
    }

    public void setNeedAnim(boolean needAnim) {
        this.needAnim = needAnim;
    }

    public void setReplyClickAction(@Nullable Function0<Unit> replyClickAction) {
        this.replyClickAction = replyClickAction;
    }

    public void setLongClickListener(@Nullable Function1<? super Comment, Unit> longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setVisibleListener(@Nullable CommonVisibleListener<Comment> visibleListener) {
        this.visibleListener = visibleListener;
    }

    public void afterPropsSet() {
        CommentTexts.bindHeader(comment, avatarView, nameView, timeView);
        contentView.setText(comment == null ? "" : comment.getContent());
        // A null comment shows the formatted count of 0 and an unselected like state.
        likeView.setText(CommentTexts.count(comment == null ? 0 : comment.getLikes_count()));
        likeView.setSelected(comment != null && comment.isLiked());
        int replies = comment == null ? 0 : comment.getReplies_count();
        // Zero replies shows the plain reply label instead of a number: 0 gives the label, 12
        // gives CommentTexts.count(12).
        replyView.setText(replies > 0 ? CommentTexts.count(replies) : getResources().getString(R.string.comment_reply));
        // Passing null clears any handler left from an earlier bind of the recycled row.
        replyView.setOnClickListener(replyClickAction == null ? null : v -> replyClickAction.invoke());
        if (longClickListener == null || comment == null) {
            setOnLongClickListener(null);
        } else {
            setOnLongClickListener(v -> {
                longClickListener.invoke(comment);
                return true;
            });
        }
        if (needAnim) {
            // A comment the reader just posted fades in once.
            setAlpha(0f);
            // Fades from 0 to 1 over 300 ms; each afterPropsSet with needAnim true starts the fade
            // again from 0.
            animate().alpha(1f).setDuration(300).start();
        } else {
            setAlpha(1f);
        }
    }

    /** Epoxy's VisibilityState: 0 VISIBLE, 1 INVISIBLE. */
    public void onVisibilityStateChanged(int visibilityState) {
        // Ignored until both a listener and a comment are set.
        if (visibleListener == null || comment == null) {
            return;
        }
        // Any state other than these two is not forwarded.
        if (visibilityState == 0) {
            visibleListener.onVisibilityChanged(comment, true);
        } else if (visibilityState == 1) {
            visibleListener.onVisibilityChanged(comment, false);
        }
    }

    /**
     * Returns the value given to setPosition, or null if none was set.
     */
    public Integer getPosition() {
        return position;
    }
}
