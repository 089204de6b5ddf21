package com.melritec.market.mvvm.entity;

/** The answer of POST /v2/stock-info/supply-chains-stock-screener (MarketApi.screenLargeMarketSupplyStocks). */
public class LargeMarketSupply {
}
