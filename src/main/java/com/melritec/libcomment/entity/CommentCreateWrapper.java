package com.melritec.libcomment.entity;

import com.melritec.android.mdcomment.export.entity.Comment;

import java.io.Serializable;

/**
 * The answer to POST /v2/social/comments: the comment as the server stored it.
 */
public class CommentCreateWrapper implements Serializable {
    private Comment comment;

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }
}
