package com.melritec.market.mvvm.entity;

/** The answer of GET /stock-info/supply-chains-top-list (MarketApi.getSupplyChainsTopList). */
public class MarketSupply {
}
