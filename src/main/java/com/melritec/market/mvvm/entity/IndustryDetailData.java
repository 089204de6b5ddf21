package com.melritec.market.mvvm.entity;

/** The answer of GET /stock-info/ranking-details-in-industry (MarketApi.getIndustryRankingDetails). */
public class IndustryDetailData {
}
