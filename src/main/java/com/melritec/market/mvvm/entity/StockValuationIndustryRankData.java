package com.melritec.market.mvvm.entity;

/** The answer of GET /fa/valuation-in-industry (MarketApi.getValuationInIndustry). */
public class StockValuationIndustryRankData {
}
