package com.melritec.market.mvp.model.entity;

/** The answer of GET /v2/stock-info/companyact (MarketApi.getCompanyActs). */
public class CompanyActItemList {
}
