package com.melritec.market.mvp.model.entity;

/** The answer of GET /v1/stock-info/business-historical (MarketApi.getMainBusinessesHistorical). */
public class StockMainBusinessesOuterModel {
}
