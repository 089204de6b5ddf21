package com.melritec.market.mvp.model;

/** The answer of GET /v3/stock-info/supply-chains-detail (MarketApi.getSupplyRecommendations). */
public class SupplyRecommendModel {
}
