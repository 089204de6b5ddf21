/*
 * A centred text row whose "view all" text is set once in the constructor. The click listener is
 * only stored by its setter and is attached to the view when afterPropsSet() runs.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.melritec.libcomment.R;

/**
 * The "view all" foot of the hot events box. Built in code.
 */
public class HotEventBoxBottomView extends AppCompatTextView {
    private View.OnClickListener itemClickListener;

    public HotEventBoxBottomView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(R.string.hot_event_view_all);
    }

    public void setItemClickListener(@Nullable View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Call this after setItemClickListener. A stored null removes any click handler from the row.
     */
    public void afterPropsSet() {
        setOnClickListener(itemClickListener);
    }
}
