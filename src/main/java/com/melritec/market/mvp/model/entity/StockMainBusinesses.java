package com.melritec.market.mvp.model.entity;

/** The answer of GET /v1/stock-info/business (MarketApi.getMainBusinesses). */
public class StockMainBusinesses {
}
