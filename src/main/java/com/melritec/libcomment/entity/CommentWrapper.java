package com.melritec.libcomment.entity;

import com.melritec.android.mdcomment.export.entity.Comment;

import java.io.Serializable;
import java.util.List;

/**
 * One page of comments (GET /v2/social/comments, /v1/social/get_folded_comments): the comments,
 * newest first, and the target's comment count.
 */
public class CommentWrapper implements Serializable {
    private List<Comment> comments;
    private int total;

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
