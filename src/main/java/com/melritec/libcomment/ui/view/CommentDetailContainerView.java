package com.melritec.libcomment.ui.view;

import android.content.Context;

import com.airbnb.epoxy.Carousel;

/**
 * The horizontal list of a comment's detail rows (replies carousel), for one parent comment.
 * Built in code.
 */
public class CommentDetailContainerView extends Carousel {
    private String parentId;

    public CommentDetailContainerView(Context context) {
        super(context);
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentId() {
        return parentId;
    }

    /** A recycled carousel lets go of its rows and its parent. */
    public void recycle() {
        clear();
        parentId = null;
    }
}
