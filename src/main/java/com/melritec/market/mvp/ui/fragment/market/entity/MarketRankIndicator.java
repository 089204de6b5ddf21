package com.melritec.market.mvp.ui.fragment.market.entity;

/** A column a ranking can be sorted by (its key is sent as the indicator) and its title. */
public class MarketRankIndicator {
    public String key = "";
    public String name = "";

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
