package com.melritec.common.tracker;

/** What a page reports about itself for page-view tracking: its name and the id of what it shows. */
public class PageTrackInfo {
    public String pageName;
    public String relatedId;
}
