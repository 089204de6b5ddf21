package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * The result of liking or unliking a post (posted as "article_like"): which target, whether it is
 * now liked, and its new like count.
 */
public class LikeToggleResultWrapper implements Serializable {
    private String target_id;
    private boolean liked;
    private int likes_count;

    public LikeToggleResultWrapper() {
    }

    public LikeToggleResultWrapper(String target_id, boolean liked, int likes_count) {
        this.target_id = target_id;
        this.liked = liked;
        this.likes_count = likes_count;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int likeCount() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }
}
