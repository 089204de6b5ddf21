package com.melritec.market.mvp.model.entity;

/** The answer of GET /v1/stock-info/valuation (MarketApi.getValuation). */
public class ValuationEntry {
}
