package com.melritec.android.libui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The "nothing here" view of lists: an image above a short text. */
public class DataEmptyView extends LinearLayout {
    private final ImageView imageView;
    private final TextView textView;

    public DataEmptyView(Context context) {
        this(context, null);
    }

    public DataEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(imageView);
        addView(textView);
    }

    public void setEmptyContent(int imageRes, int textRes) {
        imageView.setImageResource(imageRes);
        textView.setText(textRes);
    }

    public void setEmptyContent(int imageRes, CharSequence text) {
        imageView.setImageResource(imageRes);
        textView.setText(text);
    }

    public CharSequence getEmptyText() {
        return textView.getText();
    }

    /** Same as setEmptyContent(imageRes, textRes). */
    public void setIconAndText(int imageRes, int textRes) {
        setEmptyContent(imageRes, textRes);
    }

    /** Shows or removes the blank space above the image (View.VISIBLE / GONE): the top padding. */
    public void setSpaceVisiby(int visibility) {
        int space = visibility == VISIBLE ? (int) (48 * getResources().getDisplayMetrics().density) : 0;
        setPaddingRelative(getPaddingStart(), space, getPaddingEnd(), getPaddingBottom());
    }

    /** Shows the empty state with the picture and text given. */
    public void showEmpty(int imageRes, int textRes) {
        setEmptyContent(imageRes, textRes);
        setVisibility(VISIBLE);
    }
}
