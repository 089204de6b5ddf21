package com.melritec.market.mvp.model.entity;

/** One ETF category of a group (e.g. "Technology" of "Sectors"): its name and key. */
public class ETFCategory {
    private String name;
    private String key;

    public ETFCategory() {
    }

    public ETFCategory(String name, String key) {
        this.name = name;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }
}
