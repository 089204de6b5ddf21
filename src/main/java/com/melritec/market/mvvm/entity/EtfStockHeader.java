package com.melritec.market.mvvm.entity;

/** A stock an ETF holds, at the head of the ETF's holdings: its code, name, weight in the ETF and change (a ratio). */
public class EtfStockHeader {
    public String counter_id;
    public String name;
    public String weight;
    public String chg;
}
