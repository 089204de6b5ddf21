package com.melritec.market.mvp.model.entity;

/** The answer of POST /stock-info/supply-chains-stock-screener (MarketApi.screenSupplyChainStocks). */
public class ScreenerResult {
}
