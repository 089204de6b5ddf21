/*
 * The setters only store the articles and the callback. afterPropsSet turns them into a vertical
 * stack of TextViews, so changes show only once it runs after the setters.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.Article;
import java.util.ArrayList;
import listener.CommonVisibleListener;

/**
 * The "top new posts" box of the feed: one line per post (its title); each line tells the callback when it is shown.
 */
public class PostFeatureTopNewBoxView extends LinearLayout {
    private ArrayList<Article> articles;
    private CommonVisibleListener<Object> clickCallback;

    public PostFeatureTopNewBoxView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setArticles(@Nullable ArrayList<Article> articles) {
        this.articles = articles;
    }

    public void setClickCallback(@Nullable CommonVisibleListener<Object> clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Clears the earlier lines first, so repeated calls never stack duplicates. A null or empty
     * list leaves the box empty. With three articles it adds three lines and, if a callback is
     * set, makes three onVisibilityChanged(article, true) calls in list order.
     */
    public void afterPropsSet() {
        removeAllViews();
        if (articles == null) {
            return;
        }
        for (Article article : articles) {
            TextView line = new TextView(getContext());
            line.setText(article.getTitle());
            addView(line);
            if (clickCallback != null) {
                clickCallback.onVisibilityChanged(article, true);
            }
        }
    }
}
