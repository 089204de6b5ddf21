package com.melritec.market.mvp.model.entity;

/** The answer of GET /stockfeed/dividend (MarketApi.getDividend). */
public class DividendInfo {
}
