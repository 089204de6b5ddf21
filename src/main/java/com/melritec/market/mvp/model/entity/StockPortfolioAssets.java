package com.melritec.market.mvp.model.entity;

/**
 * One holding of a fund's or ETF's portfolio: the stock (counter id, name) and its weight in the
 * portfolio, in percent as text (e.g. "8.25").
 */
public class StockPortfolioAssets {
    private String counter_id;
    private String name;
    private String weight;

    public StockPortfolioAssets() {
    }

    public StockPortfolioAssets(String counter_id, String name, String weight) {
        this.counter_id = counter_id;
        this.name = name;
        this.weight = weight;
    }

    public String getCounter_id() {
        return counter_id;
    }

    public String getName() {
        return name;
    }

    public String getWeight() {
        return weight;
    }
}
