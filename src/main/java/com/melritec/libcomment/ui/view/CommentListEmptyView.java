/*
 * Fills an inflated empty-state layout: the tip text is written directly, and the action button
 * gets the listener along with its visibility. Both setters need onFinishInflate to have found the
 * views.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.libcomment.R;

/**
 * Shown when a list has no comments (layout view_comment_list_empty): a tip and a button that
 * leads to writing the first one.
 */
public class CommentListEmptyView extends LinearLayout {
    private TextView tipView;
    private TextView actionView;

    public CommentListEmptyView(Context context) {
        super(context);
    }

    public CommentListEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tipView = findViewById(R.id.comment_empty_tip);
        actionView = findViewById(R.id.comment_empty_action);
    }

    public void setEmptyTip(CharSequence emptyTip) {
        tipView.setText(emptyTip);
    }

    public void setNaviToCommentListener(@Nullable View.OnClickListener listener) {
        actionView.setOnClickListener(listener);
        // A null listener hides the button so it never appears without an action; any non-null
        // listener shows it again.
        actionView.setVisibility(listener == null ? GONE : VISIBLE);
    }
}
