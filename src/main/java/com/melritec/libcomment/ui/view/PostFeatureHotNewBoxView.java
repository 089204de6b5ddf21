/*
 * Shows hot new posts by adding one text line per article title to an inflated list container. The
 * container is found after inflation, and each setArticles call replaces every line.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.core.uitls.ScreenUtils;
import com.melritec.libcomment.R;

import java.util.List;

/**
 * The feed's box of hot new posts (layout view_post_feature_hot_new_box): its title, then one line
 * per post with the post's title.
 */
public class PostFeatureHotNewBoxView extends LinearLayout {
    /**
     * Set only in onFinishInflate, so setArticles works only on a view inflated with a
     * post_hot_new_list child.
     */
    private LinearLayout listView;

    public PostFeatureHotNewBoxView(Context context) {
        super(context);
    }

    public PostFeatureHotNewBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = findViewById(R.id.post_hot_new_list);
    }

    public void setArticles(@Nullable List<Article> articles) {
        // Clearing first keeps repeated binds from appending duplicates. A null list ends with no
        // lines.
        listView.removeAllViews();
        if (articles == null) {
            return;
        }
        // Left and right padding stay 0. Each entry is dereferenced, so null articles in the list
        // are not allowed.
        int padding = ScreenUtils.dp2px(6);
        for (Article article : articles) {
            TextView line = new TextView(getContext());
            line.setText(article.getTitle());
            line.setPadding(0, padding, 0, padding);
            listView.addView(line);
        }
    }
}
