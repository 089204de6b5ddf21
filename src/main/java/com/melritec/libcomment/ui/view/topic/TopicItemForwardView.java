/*
 * Shows a forwarded post's title and plain-text body, both looked up by id on each afterPropsSet
 * call rather than kept in fields. The setters only store the post and the feed flag, so
 * afterPropsSet must follow them.
 */
package com.melritec.libcomment.ui.view.topic;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.libcomment.R;

/**
 * A forwarded post inside a post (layout view_topic_item_forward): the original's title and text in
 * a quoted box, cut to FEED_MAX_LINES lines in feeds.
 */
public class TopicItemForwardView extends LinearLayout {
    /**
     * Two lines here against three in TopicItemContentPostView, so a forwarded body is cut one
     * line sooner than a post summary.
     */
    static final int FEED_MAX_LINES = 2;
    private boolean inFeeds;
    private Article data;

    public TopicItemForwardView(Context context) {
        super(context);
    }

    public TopicItemForwardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInFeeds(boolean inFeeds) {
        this.inFeeds = inFeeds;
    }

    public void setData(@Nullable Article data) {
        this.data = data;
    }

    public void afterPropsSet() {
        ((TextView) findViewById(R.id.forward_title)).setText(data == null ? "" : data.getTitle());
        TextView body = findViewById(R.id.forward_body);
        String html = data == null ? null : data.getDescription_html();
        body.setText(TextUtils.isEmpty(html) ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString().trim());
        // Both limits are set on each pass, so a body bound outside feeds drops the cut from an
        // earlier feed binding.
        body.setMaxLines(inFeeds ? FEED_MAX_LINES : Integer.MAX_VALUE);
        body.setEllipsize(inFeeds ? TextUtils.TruncateAt.END : null);
    }
}
