package com.melritec.libcomment.entity;

import java.io.Serializable;

/** The social API's answer to a like toggle: the like state now in force and the like count. */
public class LikeResultWrapper implements Serializable {
    private boolean liked;
    private int like_count;

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }
}
