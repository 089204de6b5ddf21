package com.melritec.market.mvvm.entity;

/** The answer of GET /fa/history-revenues (MarketApi.getHistoryIncome). */
public class StockHistoryIncomeData {
}
