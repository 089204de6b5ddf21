package com.melritec.market.mvvm.entity;

/** The answer of GET /v2/stock-info/company-invest-relations (MarketApi.getInvestRelations). */
public class CompanyInvestRelationData {
}
