package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getConvertTime (GET /v1/portfolio/convert/time). */
public class CurrencyConvertTime {
}
