package com.melritec.market.mvp.model.entity;

import java.util.List;

/** A group of US ETF categories (e.g. "Sectors", "Bonds"): its name and its categories' rankings. */
public class ETFCategoryGroup {
    private String name;
    private List<ETFCategory> ranklists;

    public ETFCategoryGroup() {
    }

    public ETFCategoryGroup(String name, List<ETFCategory> ranklists) {
        this.name = name;
        this.ranklists = ranklists;
    }

    public String getName() {
        return name;
    }

    public List<ETFCategory> getRanklists() {
        return ranklists;
    }
}
