package com.melritec.market.mvvm.entity;

/** The answer of GET /newmarket/invest_style/recommend (MarketApi.getInvestStyleRecommend). */
public class RecommendStockListData {
}
