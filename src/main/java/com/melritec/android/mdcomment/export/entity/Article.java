package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * A community post or news article.
 */
public class Article implements Serializable {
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
}
