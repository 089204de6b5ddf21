package com.melritec.market.mvvm.entity;

/** A stock on an industry chain: its code, name, change (a ratio), the chain position it holds and its industry. */
public class StockIndustryChainBean {
    public String counter_id;
    public String name;
    public String chg;
    public String position_name;
    public String industry_id;
}
