package com.melritec.market.mvp.model.entity;

import java.util.List;

/** The answer of POST /stock-info/supply-chains-stock-screener (MarketApi.screenSupplyChainStocks). */
public class ScreenerResult {
    /** One page of the counters that passed. */
    private List<ScreenerResultItem> items;
    /** How many counters passed in all. */
    private int total;

    public List<ScreenerResultItem> getItems() {
        return items;
    }

    public void setItems(List<ScreenerResultItem> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
