package com.melritec.market.mvp.ui.fragment.market.entity;

import java.util.List;

/**
 * One ranking (second-level tab): its key, the master indicator it is sorted by at first, in which order
 * ("desc"/"asc"), the columns it shows, and whether penny stocks may be filtered out.
 */
public class MarketRankSecTag {
    public String key = "";
    public String name = "";
    public String master_indicator;
    public String default_order;
    public List<MarketRankIndicator> indicators;
    public boolean filter_penny_stock;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getMaster_indicator() {
        return master_indicator;
    }

    public String getDefault_order() {
        return default_order;
    }

    public List<MarketRankIndicator> getIndicators() {
        return indicators;
    }

    public boolean getFilter_penny_stock() {
        return filter_penny_stock;
    }
}
