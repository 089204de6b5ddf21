package com.melritec.market.mvvm.entity;

/** One industry of the heat map: its id, names, change (a ratio) and weight (the size of its cell). */
public class GlobalIndustryData {
    public String id;
    public String name;
    public String name_en;
    public String chg;
    public double weight;
}
