package com.melritec.wealth.mvp.model.entity;

/** An item of the answer of WealthApi.listSubscriptions (POST /v1/portfolio/corpaction/subscribe/list). */
public class CompanyAction {
}
