/*
 * Renders one activity row for a post the member owns as five stacked TextViews created in code.
 * The setters only store values. Nothing reaches the screen until afterPropsSet maps every stored
 * value, including nulls, to text and visibility in one pass, so all setters must run before it,
 * which is the order TopicActivityMyArticleViewModel keeps in bind and handlePostBind.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.android.mdcomment.export.entity.Comment;
import com.melritec.common.global.entity.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One of the member's own posts in an activity list: the post's title, a label and subtitle, the comment on it and its author; "more" runs the more action.
 */
public class TopicActivityMyArticleView extends LinearLayout {
    /**
     * The children are added in the constructor in this order, which is also their top-to-bottom
     * order in the vertical layout.
     */
    final TextView titleView;
    final TextView labelView;
    final TextView subtitleView;
    final TextView commentView;
    final TextView moreView;
    /**
     * Values waiting to be drawn; only afterPropsSet reads them.
     */
    private Article article;
    private String subtitle;
    private User user;
    private String label;
    private Comment comment;
    private Function0<Unit> onMoreClick;

    /**
     * There is only a Context constructor, so this view is built in code rather than inflated from
     * XML.
     */
    public TopicActivityMyArticleView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView);
        labelView = new TextView(context);
        addView(labelView);
        subtitleView = new TextView(context);
        addView(subtitleView);
        commentView = new TextView(context);
        addView(commentView);
        moreView = new TextView(context);
        addView(moreView);
    }

    public void setArticle(@Nullable Article article) {
        this.article = article;
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUser(@Nullable User user) {
        this.user = user;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    public void setComment(@Nullable Comment comment) {
        this.comment = comment;
    }

    public void setOnMoreClick(@Nullable Function0<Unit> onMoreClick) {
        this.onMoreClick = onMoreClick;
    }

    public void afterPropsSet() {
        // A null article or a null title both give empty text; label and subtitle likewise show
        // empty when null.
        titleView.setText(article == null || article.getTitle() == null ? "" : article.getTitle());
        labelView.setText(label == null ? "" : label);
        subtitleView.setText(subtitle == null ? "" : subtitle);
        // Builds the author prefix. For example, name N and content C give the text "N: C";
        // without a user or name, the content shows alone.
        String by = user == null || user.getName() == null ? "" : user.getName() + ": ";
        commentView.setText(comment == null || comment.getContent() == null ? "" : by + comment.getContent());
        // The comment line hides only when the comment is null. A comment whose content is null
        // stays visible but empty.
        commentView.setVisibility(comment == null ? GONE : VISIBLE);
        moreView.setText("…");
        // The more button appears only when a click action is set. With no action, the listener is
        // set to null, so a recycled view does not keep an earlier row's action.
        moreView.setVisibility(onMoreClick == null ? GONE : VISIBLE);
        moreView.setOnClickListener(onMoreClick == null ? null : v -> onMoreClick.invoke());
    }
}
