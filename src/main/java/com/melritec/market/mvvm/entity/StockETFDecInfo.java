package com.melritec.market.mvvm.entity;

/** The answer of POST /v1/stock-info/etf/panorama (MarketApi.getEtfPanorama). */
public class StockETFDecInfo {
}
