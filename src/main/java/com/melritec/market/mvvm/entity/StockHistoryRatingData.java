package com.melritec.market.mvvm.entity;

/** The answer of GET /stock-info/security-rating-history (MarketApi.getSecurityRatingHistory). */
public class StockHistoryRatingData {
}
