package com.melritec.market.mvvm.entity;

/** The answer of GET /v2/stock-info/statement (MarketApi.getStatement). */
public class StatementEntity {
}
