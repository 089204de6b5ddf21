package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.libcomment.R;

/**
 * One IPO news item of the featured section (layout view_post_featured_ipo_dynamic): the article's
 * title; a missing article leaves the row empty.
 */
public class TopicFeaturedIPODynamicView extends LinearLayout {
    public TopicFeaturedIPODynamicView(Context context) {
        super(context);
    }

    public TopicFeaturedIPODynamicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIPODynamicData(@Nullable Article article) {
        ((TextView) findViewById(R.id.featured_ipo_dynamic_title)).setText(article == null ? null : article.getTitle());
    }
}
