package com.melritec.market.mvvm.entity;

/** The answer of GET /market/concept_hot_news (MarketApi.getConceptHotNews). */
public class ConceptsInfo {
}
