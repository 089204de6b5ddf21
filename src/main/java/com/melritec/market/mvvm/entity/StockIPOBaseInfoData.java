package com.melritec.market.mvvm.entity;

/** The answer of GET /v1/stock-info/ipobasic (MarketApi.getIpoBasicInfo). */
public class StockIPOBaseInfoData {
}
