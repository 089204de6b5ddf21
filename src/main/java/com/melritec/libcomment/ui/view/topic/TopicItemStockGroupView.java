/*
 * Shows the title of a share list attached to a post.
 */
package com.melritec.libcomment.ui.view.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.TopicTarget;
import com.melritec.libcomment.R;

/**
 * A share list attached to a post (layout view_topic_item_stock_group): its title.
 */
public class TopicItemStockGroupView extends LinearLayout {
    public TopicItemStockGroupView(Context context) {
        super(context);
    }

    public TopicItemStockGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The title child is looked up on every call, so the view must come from a layout holding
     * stock_group_title; a null target sets empty text.
     */
    public void setSharelistData(@Nullable TopicTarget sharelistData) {
        ((TextView) findViewById(R.id.stock_group_title)).setText(sharelistData == null ? "" : sharelistData.getTitle());
    }
}
