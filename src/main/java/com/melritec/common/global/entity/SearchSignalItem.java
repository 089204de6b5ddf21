package com.melritec.common.global.entity;

/**
 * A market signal shown on the global search page (e.g. a stock's unusual move), with the counter it is about.
 */
public class SearchSignalItem {

    public String id;
    public String title;
    public String counter_id;
    public String link;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCounter_id() {
        return counter_id;
    }

    public String getLink() {
        return link;
    }
}
