package com.melritec.market.mvp.model.entity;

/** The answer of GET /stock-info/latest-fin-view (MarketApi.getLatestFinView). */
public class StockFinancialRecentReport {
}
