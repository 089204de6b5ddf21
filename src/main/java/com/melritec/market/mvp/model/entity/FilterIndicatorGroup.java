/*
 * Groups screener indicators under one type and display name, as plain fields read and written
 * through getters and setters.
 */
package com.melritec.market.mvp.model.entity;

import java.util.List;

/** One group of the screener's indicator catalogue (quote, finance, technical …), by group_type. */
public class FilterIndicatorGroup {
    private String group_type;
    private String group_name;
    private List<FilterIndicator> indicators;

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    /**
     * Returns the stored list itself, or null if it was never set; no copy is made.
     */
    public List<FilterIndicator> getIndicators() {
        return indicators;
    }

    public void setIndicators(List<FilterIndicator> indicators) {
        this.indicators = indicators;
    }
}
