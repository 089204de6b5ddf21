package com.melritec.market.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/** The saved conditions of one catalogue group (by group_type) of a member's screener. */
public class UserScreenerGroup implements Serializable {
    private String group_type;
    private List<UserScreenerIndicator> indicators;

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public List<UserScreenerIndicator> getIndicators() {
        return indicators;
    }

    public void setIndicators(List<UserScreenerIndicator> indicators) {
        this.indicators = indicators;
    }
}
