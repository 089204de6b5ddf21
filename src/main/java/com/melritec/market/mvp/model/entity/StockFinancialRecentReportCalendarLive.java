package com.melritec.market.mvp.model.entity;

/** The answer of GET /stock/comp_act/report_detail (MarketApi.getCompanyActReportDetail). */
public class StockFinancialRecentReportCalendarLive {
}
