package com.melritec.market.mvp.model.entity;

import java.util.List;

/** One line of the concept board's comparison chart: a symbol's prices in time order and its previous close. */
public class ConceptChartLine {
    public String counter_id;
    public float pre_close;
    public List<Float> prices;
}
