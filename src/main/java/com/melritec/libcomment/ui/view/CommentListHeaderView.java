/*
 * Keeps a title and like count from the setters and writes them into the inflated layout only when
 * afterPropsSet runs, so the setters must come first. The like line is shown, formatted, only for
 * positive counts.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.libcomment.R;

/**
 * Head of a comment list (layout view_comment_list_header): its title and the like count.
 */
public class CommentListHeaderView extends LinearLayout {
    private TextView titleView;
    private TextView likeView;
    private String text;
    /**
     * A negative count is handled like zero: afterPropsSet hides the like line.
     */
    private int likeNum;

    public CommentListHeaderView(Context context) {
        super(context);
    }

    public CommentListHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.comment_list_title);
        likeView = findViewById(R.id.comment_list_like_num);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void afterPropsSet() {
        titleView.setText(text);
        // No likes yet: the count is left out rather than shown as 0.
        if (likeNum > 0) {
            likeView.setVisibility(VISIBLE);
            // The formatted count, for example CommentTexts.count(5), fills the comment_like_num
            // format string.
            likeView.setText(getResources().getString(R.string.comment_like_num, CommentTexts.count(likeNum)));
        } else {
            likeView.setVisibility(GONE);
        }
    }
}
