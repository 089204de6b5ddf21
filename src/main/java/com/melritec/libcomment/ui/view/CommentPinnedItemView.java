/*
 * Lays out a fixed badge and a title view side by side in code. setArticle stores the post, and
 * afterPropsSet shows its title or hides the whole row when there is no post.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.libcomment.R;

/**
 * The post pinned at the top of a comment list: a "Pinned" badge and the post's title. Built in code.
 */
public class CommentPinnedItemView extends LinearLayout {
    private final TextView titleView;
    private Article article;

    public CommentPinnedItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // The badge text is set once at construction and never changes between binds, so no field
        // holds it.
        TextView badge = new TextView(context);
        badge.setText(R.string.comment_pinned);
        titleView = new TextView(context);
        titleView.setId(R.id.comment_pinned_title);
        addView(badge);
        addView(titleView);
    }

    public void setArticle(@Nullable Article article) {
        this.article = article;
    }

    public void afterPropsSet() {
        titleView.setText(article == null ? "" : article.getTitle());
        // GONE also takes away the row's space in the list.
        setVisibility(article == null ? GONE : VISIBLE);
    }
}
