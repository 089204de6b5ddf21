package com.melritec.wealth.service;

/** Margin-ratio models of the risk service (WealthApi.queryBatchMarginRatio). */
public class RiskRatioModels {

    /** The answer of WealthApi.queryBatchMarginRatio (POST /v1/app/risk/batch_account_stock_margin_ratio/query). */
    public static class BatchMarginRatio {
    }
}
