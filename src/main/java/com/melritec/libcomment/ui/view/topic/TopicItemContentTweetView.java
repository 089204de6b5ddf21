/*
 * Builds its three rows in code, stacked vertically as text, counts and divider, and fills them
 * from stored state. Every setter only keeps its value. afterPropsSet reads all of them, including
 * the feed flag, and writes text, listener, counts and visibility in one pass, so it must run
 * after the setters for a binding to show.
 */
package com.melritec.libcomment.ui.view.topic;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import android.text.Html;
import android.view.View;
import com.melritec.android.mdcomment.export.entity.Article;

/**
 * A short post (tweet) in a topic list: its text (the post's HTML as plain text) and its counts (top, left, middle, right, bottom: shown when set, in that order); tapping the text goes to the content click listener; an optional divider under it.
 */
public class TopicItemContentTweetView extends LinearLayout {
    final TextView contentView;
    final TextView countsView;
    final TextView dividerView;
    private Article article;
    private Integer middleCount;
    private Integer bottomCount;
    private Boolean showDivider;
    private Integer leftCount;
    private Integer rightCount;
    private Integer topCount;
    private View.OnClickListener onContentClickListener;

    public TopicItemContentTweetView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        addView(contentView);
        countsView = new TextView(context);
        addView(countsView);
        dividerView = new TextView(context);
        addView(dividerView);
    }

    public void setArticle(@Nullable Article article) {
        this.article = article;
    }

    public void setMiddleCount(@Nullable Integer middleCount) {
        this.middleCount = middleCount;
    }

    public void setBottomCount(@Nullable Integer bottomCount) {
        this.bottomCount = bottomCount;
    }

    public void setShowDivider(@Nullable Boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setLeftCount(@Nullable Integer leftCount) {
        this.leftCount = leftCount;
    }

    public void setRightCount(@Nullable Integer rightCount) {
        this.rightCount = rightCount;
    }

    public void setTopCount(@Nullable Integer topCount) {
        this.topCount = topCount;
    }

    public void setOnContentClickListener(@Nullable View.OnClickListener onContentClickListener) {
        this.onContentClickListener = onContentClickListener;
    }

    public void afterPropsSet() {
        String html = article == null ? null : article.getDescription_html();
        // Null HTML shows empty text; any other value has its markup dropped and is trimmed.
        contentView.setText(html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString().trim());
        // Set on every pass, so a null listener removes one set by an earlier call.
        contentView.setOnClickListener(onContentClickListener);
        StringBuilder counts = new StringBuilder();
        // Only null counts are skipped and zero is shown: with top null, left 5, middle null,
        // right 2 and bottom 0, the row reads "5 · 2 · 0".
        for (Integer count : new Integer[]{topCount, leftCount, middleCount, rightCount, bottomCount}) {
            if (count != null) {
                // The separator goes only between two shown counts, never before the first.
                if (counts.length() > 0) {
                    counts.append(" · ");
                }
                counts.append(count);
            }
        }
        countsView.setText(counts);
        countsView.setVisibility(counts.length() == 0 ? GONE : VISIBLE);
        // A null showDivider hides the divider the same as false; the null check keeps the
        // unboxing from throwing.
        dividerView.setVisibility(showDivider != null && showDivider ? VISIBLE : GONE);
        contentView.setMaxLines(inFeeds ? FEED_MAX_LINES : Integer.MAX_VALUE);
        contentView.setEllipsize(inFeeds ? android.text.TextUtils.TruncateAt.END : null);
    }

    /**
     * Tied to TopicItemContentPostView's limit, so text in feeds is cut at the same number of
     * lines as a post summary.
     */
    static final int FEED_MAX_LINES = TopicItemContentPostView.FEED_MAX_LINES;
    private boolean inFeeds;

    public void setInFeeds(boolean inFeeds) {
        this.inFeeds = inFeeds;
    }
}
