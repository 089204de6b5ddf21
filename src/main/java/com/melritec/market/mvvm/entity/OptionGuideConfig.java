package com.melritec.market.mvvm.entity;

/** The answer of GET /v2/calc/op/guide/config (MarketApi.getOptionGuideConfig). */
public class OptionGuideConfig {
}
