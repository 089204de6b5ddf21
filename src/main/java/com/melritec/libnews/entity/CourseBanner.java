package com.melritec.libnews.entity;

/** A course promoted in the news banner: its cover image, title and the page it opens. */
public class CourseBanner {
    public String id;
    public String title;
    public String cover;
    public String link;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getLink() {
        return link;
    }
}
