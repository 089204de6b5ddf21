/*
 * Shows a post's title and plain-text summary. The setters only store the post and the feed flag;
 * afterPropsSet then reads both and writes the views. Those views are looked up in
 * onFinishInflate, so they are null until inflation ends.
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
 * A post's title and summary in a topic list (layout view_topic_item_content_post). In feeds the
 * summary is cut to FEED_MAX_LINES lines; elsewhere it is shown whole. The summary is the post's
 * HTML body as plain text.
 */
public class TopicItemContentPostView extends LinearLayout {
    /**
     * TopicItemContentTweetView takes its own feed limit from this constant, so changing it
     * changes both views.
     */
    static final int FEED_MAX_LINES = 3;
    private TextView titleView;
    private TextView summaryView;
    private boolean inFeeds;
    private Article data;

    public TopicItemContentPostView(Context context) {
        super(context);
    }

    public TopicItemContentPostView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.topic_post_title);
        summaryView = findViewById(R.id.topic_post_summary);
    }

    public void setInFeeds(boolean inFeeds) {
        this.inFeeds = inFeeds;
    }

    public void setData(@Nullable Article data) {
        this.data = data;
    }

    public void afterPropsSet() {
        titleView.setText(data == null ? "" : data.getTitle());
        String html = data == null ? null : data.getDescription_html();
        // Null or empty HTML gives an empty summary; otherwise the markup is dropped and outer
        // whitespace trimmed, so "<p> Hi </p>" becomes "Hi".
        CharSequence summary = TextUtils.isEmpty(html) ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString().trim();
        summaryView.setVisibility(summary.length() == 0 ? GONE : VISIBLE);
        summaryView.setText(summary);
        // Outside feeds both limits are reset rather than left alone, so a view bound earlier in a
        // feed loses its three-line cut.
        summaryView.setMaxLines(inFeeds ? FEED_MAX_LINES : Integer.MAX_VALUE);
        summaryView.setEllipsize(inFeeds ? TextUtils.TruncateAt.END : null);
    }
}
