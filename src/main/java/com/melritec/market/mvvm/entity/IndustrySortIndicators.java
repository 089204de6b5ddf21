package com.melritec.market.mvvm.entity;

/** A column of the industry list that it can be sorted by: its key, its title and the current order ("desc"/"asc"/""). */
public class IndustrySortIndicators {
    public String key;
    public String name;
    public String order;
}
