package com.melritec.market.mvp.model.entity;

/** The answer of GET /v1/stock-info/latest-report-list (MarketApi.getLatestReportList). */
public class StockFinancialReportListData {
}
