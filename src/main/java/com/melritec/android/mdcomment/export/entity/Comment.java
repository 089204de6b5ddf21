/*
 * Carries one comment with its author, the user it answers, its counts, and a nested list of
 * replies that are Comments themselves. Equality and hashing skip target_id, parent_id, created_at
 * and both users, so two comments that differ only there count as equal.
 */
package com.melritec.android.mdcomment.export.entity;

import com.melritec.common.global.entity.User;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * One comment on a post or article, or a reply to one (parent_id set). created_at is in seconds.
 * A folded comment is one the server hides by default; the reader can unfold it.
 */
public class Comment extends com.melritec.common.global.entity.BaseTopicActivityTarget implements Serializable {
    private String id;
    private String target_id;
    private String parent_id;
    private String content;
    /**
     * Stored as text, not a number, so it must be converted before any time arithmetic.
     */
    private String created_at;
    private User user;
    private User reply_to_user;
    private int likes_count;
    private boolean liked;
    private int replies_count;
    private boolean folded;
    /**
     * Null until set. Each reply is a Comment and may hold replies of its own, which equals and
     * hashCode walk in turn.
     */
    private List<Comment> replies;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getReply_to_user() {
        return reply_to_user;
    }

    public void setReply_to_user(User reply_to_user) {
        this.reply_to_user = reply_to_user;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getReplies_count() {
        return replies_count;
    }

    public void setReplies_count(int replies_count) {
        this.replies_count = replies_count;
    }

    public boolean isFolded() {
        return folded;
    }

    public void setFolded(boolean folded) {
        this.folded = folded;
    }

    public List<Comment> getReplies() {
        return replies;
    }

    public void setReplies(List<Comment> replies) {
        this.replies = replies;
    }

    // Epoxy diffs models by their props, so two comments are equal when every shown field is.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Comment)) return false;
        Comment that = (Comment) o;
        // List equality calls Comment.equals on each reply in order, so a change to any nested
        // reply's likes or content makes the parent unequal too. For example, a reply's
        // likes_count going from 3 to 4 changes its parent.
        return likes_count == that.likes_count && liked == that.liked && replies_count == that.replies_count
                && folded == that.folded && Objects.equals(id, that.id) && Objects.equals(content, that.content)
                && Objects.equals(replies, that.replies);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal comments get equal hashes. The
        // replies list's hash recurses through every nested reply.
        return Objects.hash(id, content, likes_count, liked, replies_count, folded, replies);
    }
}
