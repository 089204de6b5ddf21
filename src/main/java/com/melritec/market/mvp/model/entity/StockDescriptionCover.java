package com.melritec.market.mvp.model.entity;

/** The answer of GET /stock-info/description_cover (MarketApi.getDescriptionCover). */
public class StockDescriptionCover {
}
