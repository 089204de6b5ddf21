package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/** The web link a post carries (its "link_info"): address and title. */
public class TopicLinkInfo implements Serializable {
    private String url;
    private String title;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
