package com.melritec.market.mvvm.entity;

/** The answer of GET /v2/stock-info/operatinglist (MarketApi.getOperatingStatement). */
public class StockOperatingStatementData {
}
