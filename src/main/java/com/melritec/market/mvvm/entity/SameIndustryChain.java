package com.melritec.market.mvvm.entity;

/** A node of an industry map: its id, name, change (a ratio), how many stocks it has and the group it belongs to. */
public class SameIndustryChain {
    public String id;
    public String name;
    public String chg;
    public int stock_count;
    public String group;
}
