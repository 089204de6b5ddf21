/*
 * Gives a vertical, centred layout with an icon above a centred line of text, both made in code.
 * The setters return the view so calls chain, for example setIconRes(icon).setTextRes(text).
 * setEmptyIcon and setEmptyText only pass through to those two setters.
 */
package com.melritec.android.libui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The empty state of a list: an icon above a line of text. */
public class DataEmptyView2 extends LinearLayout {
    private final ImageView icon;
    private final TextView text;

    public DataEmptyView2(Context context) {
        this(context, null);
    }

    public DataEmptyView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Centre gravity centres both children in the view.
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(icon);
        addView(text);
    }

    public DataEmptyView2 setIconRes(int resId) {
        icon.setImageResource(resId);
        return this;
    }

    public DataEmptyView2 setTextRes(int resId) {
        text.setText(resId);
        return this;
    }

    /**
     * Returns whatever text the last setTextRes put in.
     */
    public CharSequence getText() {
        return text.getText();
    }

    public DataEmptyView2 setEmptyIcon(int resId) {
        return setIconRes(resId);
    }

    public DataEmptyView2 setEmptyText(int resId) {
        return setTextRes(resId);
    }
}
