package com.melritec.market.mvvm.entity;

/** The answer of POST /v2/calc/op/guide/search (MarketApi.searchOptionGuide). */
public class OptionGuideSearchItem {
}
