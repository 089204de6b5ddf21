package com.melritec.market.mvvm.entity;

/** The answer of GET /stock/pinned_activities (MarketApi.getPinnedActivities). */
public class StockTopNewsData {
}
