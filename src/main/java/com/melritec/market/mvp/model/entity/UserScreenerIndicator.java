/*
 * One saved condition of a screener group. It is Serializable so it can travel inside
 * UserScreener's groups list through a Parcel. The range and date are kept as text, and tech_data
 * holds the chosen tech values. Any field that is never set stays null, or 0 for id.
 */
package com.melritec.market.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/** One saved condition of a member's screener: indicator id and key, range or date, tech values. */
public class UserScreenerIndicator implements Serializable {
    private int id;
    private String key;
    private String min;
    private String max;
    private String date;
    /**
     * Each entry is a TechItemModel, which is Serializable, so the whole list can be serialized
     * along with its parent screener.
     */
    private List<TechItemModel> tech_data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<TechItemModel> getTech_data() {
        return tech_data;
    }

    public void setTech_data(List<TechItemModel> tech_data) {
        this.tech_data = tech_data;
    }
}
