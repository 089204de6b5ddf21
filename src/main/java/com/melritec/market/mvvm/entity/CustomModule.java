package com.melritec.market.mvvm.entity;

/** The answer of GET /v1/stock/custom_module/index (MarketApi.getCustomModuleIndex). */
public class CustomModule {
}
