package com.melritec.market.mvp.model.entity;

/** One stock of a concept board: its symbol, name, last price and change (a ratio). */
public class ConceptStock {
    public String counter_id;
    public String name;
    public String last_done;
    public String chg;
}
