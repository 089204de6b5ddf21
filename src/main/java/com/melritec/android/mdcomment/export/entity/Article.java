package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * A community post or news article.
 */
public class Article extends com.melritec.common.global.entity.BaseTopicActivityTarget implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String description_html;

    public String getDescription_html() {
        return description_html;
    }

    public void setDescription_html(String description_html) {
        this.description_html = description_html;
    }

    /** 1 when only the author sees the post (the wire key is "private"). */
    @com.alibaba.fastjson.annotation.JSONField(name = "private")
    @com.google.gson.annotations.SerializedName("private")
    private int isPrivate;
    /** 1 for a long post (an article, "Post"), 0 for a short one ("Topic"). */
    private int kind;
    private String member_id;
    private com.melritec.common.global.entity.User author;
    private com.melritec.common.global.entity.User user;

    public boolean isArticlePrivate() {
        return isPrivate == 1;
    }

    public void setPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public boolean isPost() {
        return kind == 1;
    }

    /** The author's member id: member_id, else the author's. */
    public String getMemberId() {
        if (member_id != null) {
            return member_id;
        }
        return author != null ? author.getMember_id() : null;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public com.melritec.common.global.entity.User getAuthor() {
        return author;
    }

    public void setAuthor(com.melritec.common.global.entity.User author) {
        this.author = author;
    }

    public com.melritec.common.global.entity.User getUser() {
        return user;
    }

    public void setUser(com.melritec.common.global.entity.User user) {
        this.user = user;
    }

    // ---- counts and marks the lists keep up to date (likes, comments, bookmark, vote) ----
    private boolean liked;
    private int likes_count;
    private int comments_count;
    private boolean bookmarked;
    private String published_at;
    private TopicVote vote;

    public boolean isLiked() { return liked; }
    public void setLiked(boolean liked) { this.liked = liked; }
    public int getLikes_count() { return likes_count; }
    public void setLikes_count(int likes_count) { this.likes_count = likes_count; }
    public int getComments_count() { return comments_count; }
    public void setComments_count(int comments_count) { this.comments_count = comments_count; }
    public boolean isBookmarked() { return bookmarked; }
    public void setBookmarked(boolean bookmarked) { this.bookmarked = bookmarked; }
    /** Publish time in seconds, as a string. */
    public String getPublished_at() { return published_at; }
    public void setPublished_at(String published_at) { this.published_at = published_at; }
    public TopicVote getVote() { return vote; }
    public void setVote(TopicVote vote) { this.vote = vote; }

    /** A separate copy (lists replace an article by a changed copy, so the row sees the change). */
    public Article copy() {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes)) {
                out.writeObject(this);
            }
            try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray()))) {
                return (Article) in.readObject();
            }
        } catch (java.io.IOException | ClassNotFoundException e) {
            throw new IllegalStateException("article cannot be copied", e);
        }
    }

    /** The picture shown with the article (its cover), if any. */
    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    // ---- its kind as the share and row code asks it: kind 0 = a short post (tweet), 1 = a long
    // post, 3 = a news item, 4 = a flash news item ----
    public static final int KIND_TWEET = 0;
    public static final int KIND_POST = 1;
    public static final int KIND_NEWS = 3;
    public static final int KIND_FLASH_NEWS = 4;

    public boolean isTopicTweet() {
        return kind == KIND_TWEET;
    }

    public boolean isTopicPost() {
        return kind == KIND_POST;
    }

    public boolean isPostNews() {
        return kind == KIND_NEWS;
    }

    public boolean isPostFlashNews() {
        return kind == KIND_FLASH_NEWS;
    }
}
