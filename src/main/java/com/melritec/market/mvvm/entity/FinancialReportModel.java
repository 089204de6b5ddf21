package com.melritec.market.mvvm.entity;

/** The answer of GET /v3/stock-info/latest-financial-report (MarketApi.getFinancialReport). */
public class FinancialReportModel {
}
