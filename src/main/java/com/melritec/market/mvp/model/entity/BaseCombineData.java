package com.melritec.market.mvp.model.entity;

/** The answer of GET /stock-info/financial-reports (MarketApi.getFinancialReports). */
public class BaseCombineData {
}
