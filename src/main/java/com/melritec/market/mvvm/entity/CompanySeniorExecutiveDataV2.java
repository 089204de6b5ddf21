package com.melritec.market.mvvm.entity;

/** The answer of GET /stock-info/company-professionals (MarketApi.getCompanyProfessionals). */
public class CompanySeniorExecutiveDataV2 {
}
