/*
 * Shows the "more replies" line inside a frame inflated from a layout. onFinishInflate finds the
 * text view, and setMoreText and setClickListener write straight to it, so both need the layout
 * inflated first. Each padding setter changes one side and reads the others back from the view, so
 * the setters can be called in any order.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.libcomment.R;

/**
 * "View N more replies" under a comment's first replies (layout item_comment_list_child_more_view).
 * A null padding keeps the layout's own value.
 */
public class CommentListChildMoreView extends FrameLayout {
    /**
     * Null until onFinishInflate runs; setMoreText and setClickListener dereference it.
     */
    private TextView moreView;

    public CommentListChildMoreView(Context context) {
        super(context);
    }

    public CommentListChildMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        moreView = findViewById(R.id.comment_child_more);
    }

    public void setMoreText(String moreText) {
        moreView.setText(moreText);
    }

    public void setPaddingStart(@Nullable Integer paddingStart) {
        if (paddingStart != null) {
            // Relative padding lets start follow the layout direction; the end value is read back
            // unchanged.
            setPaddingRelative(paddingStart, getPaddingTop(), getPaddingEnd(), getPaddingBottom());
        }
    }

    public void setPaddingTop(@Nullable Integer paddingTop) {
        if (paddingTop != null) {
            setPaddingRelative(getPaddingStart(), paddingTop, getPaddingEnd(), getPaddingBottom());
        }
    }

    public void setPaddingBottom(@Nullable Integer paddingBottom) {
        if (paddingBottom != null) {
            setPaddingRelative(getPaddingStart(), getPaddingTop(), getPaddingEnd(), paddingBottom);
        }
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        moreView.setOnClickListener(clickListener);
    }
}
