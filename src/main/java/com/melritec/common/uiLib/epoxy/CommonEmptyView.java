/*
 * Builds an empty-list placeholder entirely in code as a vertical column of a spacer, an image, a
 * title, a description and a button, each added once in the constructor and kept in final fields.
 * Each setter maps one value onto one child and shows or hides it, so unset parts collapse to GONE
 * and the rest closes up. The constructor ends by hiding the spacer and the button. setMatchParent
 * is the one setter whose full effect depends on the view already having layout params.
 */
package com.melritec.common.uiLib.epoxy;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.melritec.common.R;

/**
 * The empty state of a list: a picture, a title, a description and, when a button action is
 * given, a button; tapping the view runs the empty action. The view fills its parent's height
 * (matchParent) or wraps its content, with extra space above when showSpace.
 */
public class CommonEmptyView extends LinearLayout {
    private final ImageView image;
    private final TextView title;
    private final TextView desc;
    private final TextView button;
    private final View space;
    private boolean matchParent = true;

    public CommonEmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        space = new View(context);
        // The spacer is 80 dp converted to pixels by screen density; at density 2.0 that is 160
        // px, and the cast drops any fraction.
        addView(space, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (80 * getResources().getDisplayMetrics().density)));
        image = new ImageView(context);
        image.setId(R.id.common_empty_image);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        title = new TextView(context);
        title.setId(R.id.common_empty_title);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        desc = new TextView(context);
        desc.setId(R.id.common_empty_desc);
        addView(desc, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        button = new TextView(context);
        button.setId(R.id.common_empty_button);
        // The button text is fixed here; only its visibility and listener change afterwards.
        button.setText(R.string.common_empty_retry);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setShowSpace(false);
        setShowButtonClick(null);
    }

    public void setImage(@DrawableRes int imageRes) {
        // Resource id 0 means no picture: the old drawable is cleared as well as hidden, so a
        // reused view shows no leftover image.
        if (imageRes == 0) {
            image.setImageDrawable(null);
            image.setVisibility(GONE);
        } else {
            image.setImageResource(imageRes);
            image.setVisibility(VISIBLE);
        }
    }

    public void setTitle(@Nullable CharSequence text) {
        title.setText(text);
        // Null and empty text both hide the title, so it takes no space in the column.
        title.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setDesc(@Nullable CharSequence text) {
        desc.setText(text);
        desc.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setShowSpace(boolean show) {
        space.setVisibility(show ? VISIBLE : GONE);
    }

    public void setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
        ViewGroup.LayoutParams params = getLayoutParams();
        // With no layout params yet, the height is left alone and only the flag and the gravity
        // change.
        if (params != null) {
            params.height = matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            requestLayout();
        }
        // Filling the parent centers the content vertically; wrapping content puts it at the top.
        setGravity(Gravity.CENTER_HORIZONTAL | (matchParent ? Gravity.CENTER_VERTICAL : Gravity.TOP));
    }

    public boolean isMatchParent() {
        return matchParent;
    }

    public void setEmptyClick(@Nullable View.OnClickListener listener) {
        setOnClickListener(listener);
        // Passing null removes the handler and also makes the view unclickable again.
        setClickable(listener != null);
    }

    /** The button shows only with an action for it. */
    public void setShowButtonClick(@Nullable View.OnClickListener listener) {
        button.setOnClickListener(listener);
        button.setVisibility(listener == null ? GONE : VISIBLE);
    }
}
