package com.melritec.market.mvp.model.entity.re;

/** The answer of GET /v2/stock-info/supply_chains (MarketApi.getSupplyChains). */
public class ReSupplyChains {
}
