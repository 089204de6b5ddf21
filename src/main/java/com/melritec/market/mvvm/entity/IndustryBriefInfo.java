package com.melritec.market.mvvm.entity;

/** The answer of GET /v1/stock-info/industry-intro (MarketApi.getIndustryIntro). */
public class IndustryBriefInfo {
}
