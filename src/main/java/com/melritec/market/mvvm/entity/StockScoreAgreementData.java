package com.melritec.market.mvvm.entity;

/** The answer of GET /fa/agreement (MarketApi.getAgreement). */
public class StockScoreAgreementData {
}
