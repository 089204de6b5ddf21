package com.melritec.common.global.entity;

/** The answer of GET /v1/stock-info/dlcinfo (MarketApi.getStockDlc). */
public class StockDlc {
}
