package com.melritec.market.mvvm.entity;

/** The answer of GET stock-info/company-shareholders (MarketApi.getCompanyShareholdersV2). */
public class CompanyShareHolderDataV2 {
}
