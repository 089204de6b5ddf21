package com.melritec.market.mvvm.entity;

/** The answer of POST /fa/agreement (MarketApi.updateAgreement). */
public class StockScoreAgreementUpdate {
}
