package com.melritec.common.global.entity;

/** One level of a stock's order book as the quote screens keep it: level, price, order count, volume. */
public class StockBidAskDepths {
    private int price_level;
    private String price;
    private int count;
    private long volume;

    public int getPrice_level() {
        return price_level;
    }

    public void setPrice_level(int price_level) {
        this.price_level = price_level;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getVolume() {
        return volume;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }
}
