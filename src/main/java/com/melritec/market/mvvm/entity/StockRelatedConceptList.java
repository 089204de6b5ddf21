package com.melritec.market.mvvm.entity;

/** The answer of GET /stock-info/concept-overview-historical (MarketApi.getRelatedConcepts). */
public class StockRelatedConceptList {
}
