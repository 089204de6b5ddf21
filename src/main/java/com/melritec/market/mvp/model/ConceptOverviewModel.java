package com.melritec.market.mvp.model;

/** The answer of GET /stock-info/concept-overview (MarketApi.getConceptOverview). */
public class ConceptOverviewModel {
}
