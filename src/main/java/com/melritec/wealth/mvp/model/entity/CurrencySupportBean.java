package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getSupportCurrencies (GET /v1/forex/support_currency). */
public class CurrencySupportBean {
}
