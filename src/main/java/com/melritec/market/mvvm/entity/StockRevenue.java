package com.melritec.market.mvvm.entity;

/** The answer of GET /v3/stock-info/business (MarketApi.getRevenue). */
public class StockRevenue {
}
