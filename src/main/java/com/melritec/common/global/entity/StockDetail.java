package com.melritec.common.global.entity;

/** A stock's quote as the server sends it (prices as text). */
public class StockDetail {
    private String counter_id;
    private String name;
    private String last_done;
    private String prev_close;
    private String high;
    private String low;
    private String year_high;
    private String year_low;
    private int trade_status;
    public HeadEtfInfo etf_reference;

    public String getCounter_id() {
        return counter_id;
    }

    public void setCounter_id(String counter_id) {
        this.counter_id = counter_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLast_done() {
        return last_done;
    }

    public void setLast_done(String last_done) {
        this.last_done = last_done;
    }

    public String getPrev_close() {
        return prev_close;
    }

    public void setPrev_close(String prev_close) {
        this.prev_close = prev_close;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getYear_high() {
        return year_high;
    }

    public void setYear_high(String year_high) {
        this.year_high = year_high;
    }

    public String getYear_low() {
        return year_low;
    }

    public void setYear_low(String year_low) {
        this.year_low = year_low;
    }

    public int getTrade_status() {
        return trade_status;
    }

    public void setTrade_status(int trade_status) {
        this.trade_status = trade_status;
    }
}
