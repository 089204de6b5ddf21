package com.melritec.lib.lbcharts.model;

/** A K-line bar as the chart engine reports it: unix seconds, prices, volume (amount) and turnover (balance). */
public class Kline {
    public long timestamp;
    public float open;
    public float high;
    public float low;
    public float close;
    public float prev_close;
    public double amount;
    public double balance;
}
