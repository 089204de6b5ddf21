package com.melritec.market.mvvm.entity;

/** The answer of POST /v1/kg/get_share_holder_by_stock (MarketApi.getShareHolders). */
public class CompanyShareHolderData {
}
