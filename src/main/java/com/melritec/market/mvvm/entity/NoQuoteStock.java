package com.melritec.market.mvvm.entity;

/** The answer of GET /stock-info/tag-securities (MarketApi.getTagSecurities). */
public class NoQuoteStock {
}
