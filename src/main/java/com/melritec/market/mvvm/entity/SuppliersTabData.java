package com.melritec.market.mvvm.entity;

/** The answer of GET /stock-info/supply-chains-top-config (MarketApi.getSupplyChainsTopConfig). */
public class SuppliersTabData {
}
