package com.melritec.market.mvp.model.entity;

/** The answer of GET /v7/stock-info/valuation (MarketApi.getValuationV7). */
public class ValuationV2Entry {
}
