/*
 * Holds a live broadcast as one kind of topic activity target: a plain serializable bean of id,
 * title and start time.
 */
package com.melritec.common.global.entity;

import java.io.Serializable;

/**
 * A live broadcast in the community: its title and when it starts (seconds).
 */
public class LiveModel extends BaseTopicActivityTarget implements Serializable {
    private String id;
    private String title;
    /**
     * Kept as text although it holds seconds, so callers parse it before any time arithmetic.
     */
    private String start_at;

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

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }
}
