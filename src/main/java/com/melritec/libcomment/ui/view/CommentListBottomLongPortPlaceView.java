package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.melritec.libcomment.R;

/**
 * The end of a comment list in the app's own community: a sign-off line under the last comment.
 * Built in code.
 */
public class CommentListBottomLongPortPlaceView extends AppCompatTextView {
    public CommentListBottomLongPortPlaceView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void afterPropsSet() {
        setText(R.string.comment_list_end);
        setMinHeight((int) (64 * getResources().getDisplayMetrics().density));
    }
}
