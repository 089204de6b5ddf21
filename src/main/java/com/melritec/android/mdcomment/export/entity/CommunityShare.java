/*
 * Carries a shared link's four text fields as a plain Serializable bean with no logic beyond its
 * accessors. Each field is null until set, and nothing checks that the address is a valid URL.
 */
package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/** A link shared into a community post: title, description, address and thumbnail. */
public class CommunityShare implements Serializable {
    private String title;
    private String descr;
    private String url;
    private String thumbImageUrl;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescr() { return descr; }
    public void setDescr(String descr) { this.descr = descr; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getThumbImageUrl() { return thumbImageUrl; }
    public void setThumbImageUrl(String thumbImageUrl) { this.thumbImageUrl = thumbImageUrl; }
}
