package com.melritec.market.mvvm.entity;

/** The answer of GET /v2/market/concept_tags (MarketApi.getConceptTags). */
public class ConceptTagInfo {
}
