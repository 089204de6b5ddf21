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

    /** A minute point: unix seconds, price, average price, volume and turnover. */
    public static class Minute {
        public long timestamp;
        public float price;
        public float avg_price;
        public double amount;
        public double balance;
    }

    /** The bar before the highlighted one (its close is the highlighted bar's previous close), or null. */
    public PreKline pre_kline;
    /** The member's trades on the highlighted bar or minute, or null when none. */
    public TradePoint trade_point;

    /** The member's trades in one bar: the bar's time and the span of the trades (unix ms). */
    public static class TradePoint {
        public long timestamp;
        public long begin_timestamp;
        public long end_timestamp;
        public int buy_count;
        public int sell_count;
    }
}
