package com.melritec.common.uiLib.epoxy;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.R;

/**
 * A list section's header: its title and, under it, a description on the left; on the right a
 * button shown only with an action for it. Tapping the header runs the header's own action. Built
 * in code (CommonHeaderViewModel).
 */
public class CommonHeaderView extends LinearLayout {
    private final TextView title;
    private final TextView desc;
    private final TextView button;

    public CommonHeaderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        title = new TextView(context);
        desc = new TextView(context);
        texts.addView(title);
        texts.addView(desc);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        button = new TextView(context);
        button.setText(R.string.common_empty_retry);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setShowButtonClick(null);
    }

    public void setTitle(@Nullable CharSequence text) {
        title.setText(text);
        title.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setDesc(@Nullable CharSequence text) {
        desc.setText(text);
        desc.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setEmptyClick(@Nullable View.OnClickListener listener) {
        setOnClickListener(listener);
        setClickable(listener != null);
    }

    /** The button shows only with an action for it. */
    public void setShowButtonClick(@Nullable View.OnClickListener listener) {
        button.setOnClickListener(listener);
        button.setVisibility(listener == null ? GONE : VISIBLE);
    }
}
