package com.melritec.lib.lbcharts.model;

/**
 * The point the chart's cross-hair is on, as the chart engine reports it: a K-line bar (kline) or
 * a minute point (minute), the previous close it is measured against and its trade session.
 */
public class HighLightInfo {
    public Kline kline;
    public Minute minute;
    public float prev_close;
    public int trade_session;

    /** A K-line bar: unix seconds, prices, volume (amount) and turnover (balance). */
    public static class Kline {
        public long timestamp;
        public float open;
        public float high;
        public float low;
        public float close;
        public float prev_close;
        public double amount;
        public double balance;
    }

    /** A minute point: unix seconds, price, average price, volume and turnover. */
    public static class Minute {
        public long timestamp;
        public float price;
        public float avg_price;
        public double amount;
        public double balance;
    }
}
