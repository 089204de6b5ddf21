package com.melritec.market.mvp.model;

/** The answer of GET /v2/stock-info/latest-financial-report (MarketApi.getLatestFinancialReport). */
public class FinancialNewDetailedReportModel {
}
