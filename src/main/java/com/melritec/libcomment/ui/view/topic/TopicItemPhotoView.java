/*
 * Rebuilds a grid of fixed-size cells, one per picture, each tagged with its picture's URL on a
 * divider-colour background. Setters only store values. afterPropsSet reads them, replaces the
 * grid's children and hides the view when there is nothing to show.
 */
package com.melritec.libcomment.ui.view.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.melritec.common.global.entity.CommonPhoto;
import com.melritec.libcomment.R;

import java.util.List;

/**
 * A post's pictures as a grid (layout view_topic_item_photo): MAX_PHOTOS at most, in
 * layoutFixColumn columns when set, else one column for a single picture and three for more.
 * Each cell is a placeholder until the picture is loaded.
 */
public class TopicItemPhotoView extends LinearLayout {
    static final int MAX_PHOTOS = 9;
    private String articleId;
    private int layoutFixColumn;
    private List<CommonPhoto> images;

    public TopicItemPhotoView(Context context) {
        super(context);
    }

    public TopicItemPhotoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setArticleId(@Nullable String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setLayoutFixColumn(int layoutFixColumn) {
        this.layoutFixColumn = layoutFixColumn;
    }

    public void setImages(@Nullable List<CommonPhoto> images) {
        this.images = images;
    }

    public void afterPropsSet() {
        GridLayout grid = findViewById(R.id.topic_photo_grid);
        // Cleared first, else a second call would add to the cells of an earlier one.
        grid.removeAllViews();
        // Twelve pictures give 9, the cap; null or empty gives 0 and hides the view.
        int count = images == null ? 0 : Math.min(images.size(), MAX_PHOTOS);
        setVisibility(count == 0 ? GONE : VISIBLE);
        // Any positive fixed column count wins; otherwise five pictures give three columns in two
        // rows, and one picture gives one column.
        grid.setColumnCount(layoutFixColumn > 0 ? layoutFixColumn : count == 1 ? 1 : 3);
        // 96 dp in pixels, cut to an int: at density 2.75 each cell is 264 px square.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View cell = new View(getContext());
            cell.setBackgroundResource(R.color.community_divider_color);
            cell.setTag(images.get(i).getUrl());
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            grid.addView(cell, lp);
        }
    }
}
