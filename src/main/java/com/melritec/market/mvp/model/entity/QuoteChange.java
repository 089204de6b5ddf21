package com.melritec.market.mvp.model.entity;

/** A quote change of the market's movers list: when, which stock, what happened and by how much. */
public class QuoteChange {
    public String counter_id;
    public String name;
    public String time;
    public String change_type;
    public String value;
}
