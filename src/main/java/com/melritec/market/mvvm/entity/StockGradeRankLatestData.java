package com.melritec.market.mvvm.entity;

/** The answer of GET /v3/fa/institution-rating-latest (MarketApi.getInstitutionRatingLatest). */
public class StockGradeRankLatestData {
}
