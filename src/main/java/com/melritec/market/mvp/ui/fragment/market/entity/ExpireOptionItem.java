package com.melritec.market.mvp.ui.fragment.market.entity;

/** An option expiring today that trades actively: its code, name, price, change (a ratio) and volume. */
public class ExpireOptionItem {
    public String counter_id;
    public String name;
    public String last_done;
    public String chg;
    public String volume;
}
