package com.melritec.market.mvvm.entity;

/** The answer of GET /stock-info/security-industry-ratings (MarketApi.getIndustryRatings). */
public class StockScoreIndustryRatingData {
}
