package com.melritec.android.mdnews.export.entity;

import java.io.Serializable;

/** One live (flash) news item: a short text with its time, sometimes a title. */
public class LiveEntity implements Serializable {
    private String id;
    private String title;
    private String content;
    /** Seconds since the epoch. */
    private long published_at;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getPublished_at() {
        return published_at;
    }

    public void setPublished_at(long published_at) {
        this.published_at = published_at;
    }
}
