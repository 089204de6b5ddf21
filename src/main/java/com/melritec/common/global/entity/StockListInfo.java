/*
 * Holds a collected shared stock list as plain data: public fields for its identity, digest and
 * counter ids, plus bean-style getters and setters for its description, counts, creation time,
 * status and creator.
 */
package com.melritec.common.global.entity;

import java.util.ArrayList;
import java.util.List;

/** A shared stock list the user collected: id, name, digest of its last seen state, stocks. */
public class StockListInfo extends BaseTopicActivityTarget {
    public String id;
    public String name;
    public String digest;
    /**
     * Starts as an empty list rather than null, so a new object can be looped over at once; like
     * digest, it is public with no accessor.
     */
    public List<String> counter_ids = new ArrayList<>();

    private String description;
    /**
     * The counts are stored apart from counter_ids, and nothing here keeps stocks_count in step
     * with counter_ids.size().
     */
    private int stocks_count;
    private int subscribers_count;
    private String created_at;
    private int status;
    /**
     * Uses the same User type as community members; it stays null until set.
     */
    private User creator;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStocks_count() {
        return stocks_count;
    }

    public void setStocks_count(int stocks_count) {
        this.stocks_count = stocks_count;
    }

    public int getSubscribers_count() {
        return subscribers_count;
    }

    public void setSubscribers_count(int subscribers_count) {
        this.subscribers_count = subscribers_count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public User getCreator() {
        return creator;
    }

    public void setCreator(User creator) {
        this.creator = creator;
    }
}
