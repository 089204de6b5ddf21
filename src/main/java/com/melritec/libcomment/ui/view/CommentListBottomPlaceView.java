package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.melritec.libcomment.R;

/**
 * The space at the end of a comment list; says "no more" once the last page is loaded. Built in code.
 */
public class CommentListBottomPlaceView extends AppCompatTextView {
    private boolean noMore;

    public CommentListBottomPlaceView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    public void afterPropsSet() {
        setText(noMore ? getResources().getString(R.string.comment_no_more) : "");
    }
}
