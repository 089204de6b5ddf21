package com.melritec.market.mvp.model.entity;

/** The answer of GET v4/stock-info/latest-financial-report (MarketApi.getLatestFinancialReportV4). */
public class StockFinancialData {
}
