package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * A news event on a hashtag page's summary: its title and when it happened (seconds).
 */
public class ContainerEvent implements Serializable {
    private String id;
    private String title;
    private String published_at;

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

    public String getPublished_at() {
        return published_at;
    }

    public void setPublished_at(String published_at) {
        this.published_at = published_at;
    }
}
