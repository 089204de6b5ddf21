package com.melritec.common.global.entity;

/** The answer of WealthApi.getWealthDetail (GET /v3/portfolio/detail). */
public class WealthSummary {

    /** The cash of the account, one entry a currency (the main one flagged). */
    public java.util.List<Currency> currencies;
    /** The positions of the member's capital accounts (each names its account_channel). */
    public java.util.List<StockHold> stocks;
    /** The money-market fund holdings in sum; null when none are held. */
    public MMFSummary mmf;
    /** Rate of each currency to the main currency (1 unit of the currency = rate units of the main one). */
    public java.util.Map<String, Double> exchange_rates;
    /** The asset page's menu entries. */
    public java.util.List<EntryGroup.EntryMenu> menus;
}
