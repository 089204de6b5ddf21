package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.convertCurrency (POST /v1/forex/convert). */
public class CurrencyConvertBean {
}
