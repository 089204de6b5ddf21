package com.melritec.market.mvp.model;

import com.melritec.market.mvp.model.entity.TechItemModel;

import java.util.List;

/**
 * One screener condition as the API takes it (MarketApi's screener requests send a list of them as
 * "filters"): the indicator id and key, a range (min/max, either may be empty for open), a date,
 * or the technical values (tech_data).
 */
public class FilterIndicatorsBody {
    public int id;
    public String key;
    public String min;
    public String max;
    public String date;
    public List<TechItemModel> tech_data;

    public FilterIndicatorsBody() {
    }

    public FilterIndicatorsBody(int id, String key, String min, String max) {
        this.id = id;
        this.key = key;
        this.min = min;
        this.max = max;
    }

    /** Whether this condition is a value range (its column can order the results). */
    public boolean hasRange() {
        return (min != null && !min.isEmpty()) || (max != null && !max.isEmpty());
    }
}
