package com.melritec.market.mvp.model;

/** The answer of GET /stock-info/concept-list (MarketApi.getConceptList). */
public class ConceptListModel {
}
