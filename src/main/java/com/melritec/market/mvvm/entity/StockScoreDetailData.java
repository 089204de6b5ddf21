package com.melritec.market.mvvm.entity;

/** The answer of GET /v2/stock-info/security-ratings (MarketApi.getSecurityRatings). */
public class StockScoreDetailData {
}
