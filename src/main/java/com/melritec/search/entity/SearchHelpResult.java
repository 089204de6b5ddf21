package com.melritec.search.entity;

/** A help-centre article found by a search: its title, a short summary and the page it opens. */
public class SearchHelpResult {
    public String id;
    public String title;
    public String summary;
    public String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }
}
