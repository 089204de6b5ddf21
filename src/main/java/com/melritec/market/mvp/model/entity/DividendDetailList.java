package com.melritec.market.mvp.model.entity;

/** The answer of GET /v1/stock-info/dividend/details (MarketApi.getDividendDetails). */
public class DividendDetailList {
}
