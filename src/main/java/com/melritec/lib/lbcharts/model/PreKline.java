package com.melritec.lib.lbcharts.model;

/** The bar before a highlighted one: its time (unix seconds) and close. */
public class PreKline {
    public long timestamp;
    public float close;
}
