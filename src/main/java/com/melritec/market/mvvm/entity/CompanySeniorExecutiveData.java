package com.melritec.market.mvvm.entity;

/** The answer of POST /v1/kg/get_senior_executive_by_stock (MarketApi.getSeniorExecutives). */
public class CompanySeniorExecutiveData {
}
