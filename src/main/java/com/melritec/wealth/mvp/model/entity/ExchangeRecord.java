package com.melritec.wealth.mvp.model.entity;

/** An item of the answer of WealthApi.getExchangeDetail (GET /v1/forex/convert/detail). */
public class ExchangeRecord {
}
