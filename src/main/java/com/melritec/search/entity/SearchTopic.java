package com.melritec.search.entity;

/** A community topic found by a search: its id, name, description and how many follow it. */
public class SearchTopic {
    public String id;
    public String name;
    public String description;
    public int followers_count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
