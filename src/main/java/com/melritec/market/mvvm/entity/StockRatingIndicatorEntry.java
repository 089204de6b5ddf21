package com.melritec.market.mvvm.entity;

/** The answer of GET /fa/rating-indicators-history (MarketApi.getRatingIndicatorsHistory). */
public class StockRatingIndicatorEntry {
}
