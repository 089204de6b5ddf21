/*
 * Shows a heading's title and keeps its group id on the view, where code holding the view can read
 * it back.
 */
package com.melritec.libcomment.ui.view.container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.libcomment.R;

/**
 * The heading of one group of hashtags on the hashtag list (layout view_container_header_item).
 */
public class ContainerHeaderItemView extends FrameLayout {
    /**
     * This id is never displayed; it only tags the view with its group.
     */
    private String groupId;

    public ContainerHeaderItemView(Context context) {
        super(context);
    }

    public ContainerHeaderItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGroupId(@Nullable String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Writes straight to the inflated text view on each call, and null shows empty text.
     */
    public void setHeaderTitle(@Nullable String headerTitle) {
        ((TextView) findViewById(R.id.container_header_title)).setText(headerTitle);
    }
}
