package com.melritec.market.mvp.model;

import com.melritec.market.mvp.model.entity.ConceptStock;

import java.util.List;

/** The answer of GET /stock-info/concept-list (MarketApi.getConceptList): one page of a board's stocks. */
public class ConceptListModel {
    public List<ConceptStock> stocks;
    public int total;
}
