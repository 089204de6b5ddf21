package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getSupportCurrencies (GET /v1/forex/support_currency). */
public class CurrencySupportBean {

    /** The currencies the account may hold and convert, in the server's order. */
    public java.util.List<String> currencies;
}
