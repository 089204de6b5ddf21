package com.melritec.market.mvp.model.entity;

/** The answer of GET /v1/stock-info/industry-valuation-comparison (MarketApi.getIndustryValuationComparison). */
public class IndustryComparesEntry {
}
