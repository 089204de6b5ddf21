package com.melritec.market.mvvm.entity;

/** The answer of GET /v2/stock-info/company-shareholders (MarketApi.getCompanyShareholders). */
public class CompanyShareHolderData2 {
}
