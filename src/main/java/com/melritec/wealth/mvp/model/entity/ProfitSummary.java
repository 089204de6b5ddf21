package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getAssetDistribution (GET /v2/portfolio/asset/distribution). */
public class ProfitSummary {
}
