package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.melritec.libcomment.R;

/**
 * The entry at the end of a comment list that opens the folded comments. Built in code.
 */
public class CommentFoldButton extends AppCompatTextView {
    private View.OnClickListener itemClickListener;

    public CommentFoldButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(R.string.comment_folded_entry);
        setId(R.id.comment_fold_button);
    }

    public void setItemClickListener(@Nullable View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void afterPropsSet() {
        setOnClickListener(itemClickListener);
    }
}
