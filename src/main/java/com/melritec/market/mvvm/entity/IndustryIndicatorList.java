package com.melritec.market.mvvm.entity;

/** The answer of GET /stock-info/ranking-indicator-details-in-industry (MarketApi.getIndustryIndicatorDetails). */
public class IndustryIndicatorList {
}
