package com.melritec.market.mvp.model.entity;

/** The answer of GET /stock-info/valuation-rank (MarketApi.getValuationRank). */
public class IndustryRankWrapEntity {
}
