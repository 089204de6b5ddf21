package com.melritec.market.mvp.model.entity;

/** The answer of GET /stock-info/latest-financial-report (MarketApi.getLatestReport). */
public class ReportModel {
}
