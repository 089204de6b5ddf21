package com.melritec.market.mvvm.entity;

/** The answer of GET /newmarket/industry/stock_belonged_industry (MarketApi.getBelongedIndustry). */
public class StockRelatedConcept {
}
