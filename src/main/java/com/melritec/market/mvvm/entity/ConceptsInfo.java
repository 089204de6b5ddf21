package com.melritec.market.mvvm.entity;

import com.melritec.market.mvp.model.entity.ConceptNews;

import java.util.List;

/** The answer of GET /market/concept_hot_news (MarketApi.getConceptHotNews): the board's latest news. */
public class ConceptsInfo {
    public String concept_index;
    public List<ConceptNews> news;
}
