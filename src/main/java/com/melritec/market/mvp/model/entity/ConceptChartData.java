package com.melritec.market.mvp.model.entity;

import java.util.List;

/** The answer of GET /stock-info/concept-chart (MarketApi.getConceptChart): one line per symbol asked. */
public class ConceptChartData {
    public List<ConceptChartLine> lines;
}
