package com.melritec.market.mvvm.entity;

/** The answer of GET /v1/stock-info/etf-info (MarketApi.getEtfInfo). */
public class StockFundBaseInfoData {
}
