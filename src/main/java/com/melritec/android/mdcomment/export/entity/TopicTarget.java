package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * What a member's activity is about (a post or share list): its title and its like and comment counts.
 */
public class TopicTarget extends com.melritec.common.global.entity.BaseTopicActivityTarget implements Serializable {
    private String id;
    private String title;
    private int likes_count;
    private int comments_count;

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

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    /** When a live target starts (seconds). */
    private String start_at;

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    /** What the target is: "Live", "Sharelist", "Chapter", "Post", "Event", "Course" … */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
