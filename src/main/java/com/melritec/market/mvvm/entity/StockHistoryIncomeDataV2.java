package com.melritec.market.mvvm.entity;

/** The answer of GET /v3/fa/history-revenues (MarketApi.getHistoryIncomeV3). */
public class StockHistoryIncomeDataV2 {
}
