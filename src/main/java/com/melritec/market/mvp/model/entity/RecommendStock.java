package com.melritec.market.mvp.model.entity;

/** The answer of POST /v1/recommend/get_stock_by_stock (MarketApi.getRecommendStocksByStock). */
public class RecommendStock {
}
