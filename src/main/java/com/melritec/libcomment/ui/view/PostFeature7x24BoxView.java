/*
 * Fills the 7x24 box's inflated list container with one padded text line per article title. The
 * list is looked up once after inflation, and each setArticles call rebuilds the lines from
 * scratch.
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
 * The feed's 7x24 box of round-the-clock short news posts (layout view_post_feature_7x24_box): its title, then one line
 * per post with the post's title.
 */
public class PostFeature7x24BoxView extends LinearLayout {
    /**
     * Null until onFinishInflate runs, so setArticles needs a view inflated from a layout that
     * holds post_7x24_list.
     */
    private LinearLayout listView;

    public PostFeature7x24BoxView(Context context) {
        super(context);
    }

    public PostFeature7x24BoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = findViewById(R.id.post_7x24_list);
    }

    public void setArticles(@Nullable List<Article> articles) {
        // Old lines go first, so rebinding never stacks rows, and a null list leaves the box
        // empty.
        listView.removeAllViews();
        if (articles == null) {
            return;
        }
        // Every line gets the same top and bottom padding. List entries must be non-null, since
        // each title is read directly.
        int padding = ScreenUtils.dp2px(6);
        for (Article article : articles) {
            TextView line = new TextView(getContext());
            line.setText(article.getTitle());
            line.setPadding(0, padding, 0, padding);
            listView.addView(line);
        }
    }
}
