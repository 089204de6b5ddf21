package com.melritec.market.mvp.model.entity;

/** One minute-chart point: its time (seconds, as text) and price. */
public class StockTimesShares {
    private String date;
    private String price;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
