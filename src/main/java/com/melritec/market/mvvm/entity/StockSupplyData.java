package com.melritec.market.mvvm.entity;

/** The answer of GET /v3/stock-info/supply-chains-detail (MarketApi.getSupplyChainsDetail). */
public class StockSupplyData {
}
