/*
 * Builds the empty-state block in code as a vertical, centred stack of image, title, content and
 * link, each with a fixed resource id. Every setter hides its view when given nothing (resource 0,
 * null or empty text), so only the parts a caller fills take up space.
 */
package com.melritec.common.uiLib;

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
import androidx.annotation.StringRes;

import com.melritec.common.R;

/**
 * An empty-data block: picture, title, content and a link line (tappable when a listener is
 * given), in a fixed height when one is set (0 wraps the content).
 */
public class DataEmptyView3 extends LinearLayout {
    private final ImageView image;
    private final TextView title;
    private final TextView content;
    private final TextView link;

    public DataEmptyView3(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        image.setId(R.id.data_empty3_image);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        title = new TextView(context);
        title.setId(R.id.data_empty3_title);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        content = new TextView(context);
        content.setId(R.id.data_empty3_content);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        link = new TextView(context);
        link.setId(R.id.data_empty3_link);
        addView(link, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** A height in px; 0 or less wraps the content. */
    public void setHeight(int height) {
        // Layout params exist only once the view has been added to a parent; before that the call
        // does nothing and the height is not remembered.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // For example, 0 or -5 becomes WRAP_CONTENT, while 200 fixes the block at 200px.
            params.height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
            requestLayout();
        }
    }

    public void setImageView(@DrawableRes int imageRes) {
        // Resource id 0 means no image, so the view is hidden.
        if (imageRes == 0) {
            image.setVisibility(GONE);
        } else {
            image.setImageResource(imageRes);
            image.setVisibility(VISIBLE);
        }
    }

    public void setTitle(@StringRes int titleRes) {
        // 0 maps to null, which setText turns into a hidden title.
        setText(title, titleRes == 0 ? null : getContext().getString(titleRes));
    }

    public void setTitle(@Nullable String text) {
        setText(title, text);
    }

    public void setContent(@StringRes int contentRes) {
        setText(content, contentRes == 0 ? null : getContext().getString(contentRes));
    }

    public void setContent(@Nullable String text) {
        setText(content, text);
    }

    public void setLinkContent(@StringRes int linkRes) {
        setText(link, linkRes == 0 ? null : getContext().getString(linkRes));
    }

    public void setLinkContent(@Nullable String text) {
        setText(link, text);
    }

    public void setLinkContentListener(@Nullable View.OnClickListener listener) {
        link.setOnClickListener(listener);
        // setOnClickListener marks the view clickable, but clearing the listener does not undo
        // that, so clickable is set explicitly to stop a link with no listener from taking taps.
        link.setClickable(listener != null);
    }

    private static void setText(TextView view, @Nullable CharSequence text) {
        view.setText(text);
        // isEmpty is true for both null and an empty string, so either one hides the view.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
