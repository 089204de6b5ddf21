package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * A community container: a hashtag or topic page that posts are filed under.
 */
public class Container implements Serializable {
    private String id;
    private String name;
    private int posts_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosts_count() {
        return posts_count;
    }

    public void setPosts_count(int posts_count) {
        this.posts_count = posts_count;
    }

    private Boolean is_star;
    private String hashtag_id;

    public Boolean getIs_star() {
        return is_star;
    }

    public void setIs_star(Boolean is_star) {
        this.is_star = is_star;
    }

    public String getHashtag_id() {
        return hashtag_id;
    }

    public void setHashtag_id(String hashtag_id) {
        this.hashtag_id = hashtag_id;
    }
}
