package com.melritec.market.mvp.model.entity;

/** The answer of GET /stock-info/descriptions (MarketApi.getStockDescriptions). */
public class StockDescription {
}
