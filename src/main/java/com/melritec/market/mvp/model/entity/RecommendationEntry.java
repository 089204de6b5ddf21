package com.melritec.market.mvp.model.entity;

/** The answer of GET /v1/stock-info/industry-stock-recommendation (MarketApi.getIndustryStockRecommendation). */
public class RecommendationEntry {
}
