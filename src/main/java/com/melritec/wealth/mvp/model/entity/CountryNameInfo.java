package com.melritec.wealth.mvp.model.entity;

/** An item of the answer of WealthApi.getCountryNames (POST /v1/portfolio/bank_core/get_country_name). */
public class CountryNameInfo {
}
