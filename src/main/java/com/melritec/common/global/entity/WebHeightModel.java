package com.melritec.common.global.entity;

/** A page's content height as it reports it, and which page (url) it is. */
public class WebHeightModel {
    private float height;
    private String url;

    public float getHeight() { return height; }
    public void setHeight(float height) { this.height = height; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
