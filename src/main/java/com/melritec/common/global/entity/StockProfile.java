package com.melritec.common.global.entity;

/** The answer of GET /v2/stock-info/profile (MarketApi.getCompanyProfile). */
public class StockProfile {
}
