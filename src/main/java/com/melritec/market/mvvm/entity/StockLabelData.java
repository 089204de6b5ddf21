package com.melritec.market.mvvm.entity;

/** The answer of GET /v1/stock/lables (MarketApi.getStockLabels). */
public class StockLabelData {
}
