package com.melritec.common.global.entity;

/** The answer of WealthApi.getExchangeHistoryInfo (GET /v1/forex/convert/historyinfo). */
public class CurrencyExchangeResult {
}
