package com.melritec.market.mvvm.entity;

/** The answer of GET /stock-info/ranking-in-industry (MarketApi.getIndustryRanking). */
public class IndustryRank {
}
