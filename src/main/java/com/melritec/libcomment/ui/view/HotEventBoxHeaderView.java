package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The title line of the hot events box; tapping it opens the box's list. Built in code.
 */
public class HotEventBoxHeaderView extends AppCompatTextView {
    private String title;
    private View.OnClickListener itemClickListener;

    public HotEventBoxHeaderView(Context context) {
        super(context);
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setItemClickListener(@Nullable View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void afterPropsSet() {
        setText(title);
        setOnClickListener(itemClickListener);
    }
}
