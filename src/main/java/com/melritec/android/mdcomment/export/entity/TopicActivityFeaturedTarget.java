package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/** The hot event (a featured topic activity) a community feed points its readers at: id and title. */
public class TopicActivityFeaturedTarget implements Serializable {
    private String id;
    private String title;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
