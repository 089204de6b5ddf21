package com.melritec.market.mvp.model;

/** The answer of GET /stock-info/concept-overview-historical (MarketApi.getRelatedConcepts). */
public class ConceptOverviewHistoricalModel {
}
