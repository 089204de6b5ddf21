package com.melritec.market.mvp.model.entity;

/** A concept board: its id, name, change (a ratio) and its leading stock with that stock's change. */
public class ConceptBoard {
    public String id;
    public String name;
    public String chg;
    public String lead_name;
    public String lead_chg;
}
