package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getStatementUrl (GET /v1/portfolio/statement/url). */
public class BillInfo {
}
