package com.melritec.market.mvp.model.entity;

/** A stock members like: its code, name, price and change (a ratio). */
public class MarketShowLike {
    public String counter_id;
    public String name;
    public String last_done;
    public String chg;
}
