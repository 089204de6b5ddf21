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
}
