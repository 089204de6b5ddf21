package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.melritec.libcomment.R;

/**
 * The note above folded comments saying why they are folded. Built in code.
 */
public class TopicCommentFoldTipView extends AppCompatTextView {
    public TopicCommentFoldTipView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(R.string.comment_folded_tip);
    }
}
