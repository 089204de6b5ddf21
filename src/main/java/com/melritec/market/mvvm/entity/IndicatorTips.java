package com.melritec.market.mvvm.entity;

/** The answer of GET /v1/stock-info/indicator-tips (MarketApi.getIndicatorTips). */
public class IndicatorTips {
}
