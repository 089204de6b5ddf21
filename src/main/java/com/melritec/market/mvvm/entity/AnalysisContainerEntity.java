package com.melritec.market.mvvm.entity;

/** The answer of GET /v1/stock-info/analysis-container (MarketApi.getAnalysisContainer). */
public class AnalysisContainerEntity {
}
