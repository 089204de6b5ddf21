package com.melritec.market.mvp.model.entity;

/** The answer of GET /v1/stock-info/estimate (MarketApi.getEstimate). */
public class StockEstimate {
}
