package com.melritec.market.mvp.model.entity;

/** The answer of GET /ranklist/top/tags (MarketApi.getTopRankTags). */
public class StockABRandList {
}
