package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getUtDivCashList (GET /v2/portfolio/ut/divcashlist). */
public class UTDivSummary {
}
