package com.melritec.market.mvvm.entity;

/** The answer of GET /stock-info/unquoted (MarketApi.getUnquotedDetail). */
public class UnQuoteDetail {
}
