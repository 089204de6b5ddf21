package com.melritec.market.mvvm.entity;

/** A sub-industry of the industry list: its id, name, change (a ratio) and how many of its stocks rose / fell. */
public class IndustryChildItem {
    public String id;
    public String name;
    public String chg;
    public int rise_count;
    public int fall_count;
}
