package com.melritec.libnews.entity;

import java.io.Serializable;

/** A stock a news item is about: its counter id (e.g. ST/US/AAPL), name and day change ("+1.25%"). */
public class RelatedStock implements Serializable {
    private String counter_id;
    private String name;
    private String change;

    public String getCounter_id() {
        return counter_id;
    }

    public void setCounter_id(String counter_id) {
        this.counter_id = counter_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    /** The ticker part of the counter id ("AAPL" of "ST/US/AAPL"). */
    public String getCode() {
        if (counter_id == null) return "";
        int slash = counter_id.lastIndexOf('/');
        return slash >= 0 ? counter_id.substring(slash + 1) : counter_id;
    }
}
