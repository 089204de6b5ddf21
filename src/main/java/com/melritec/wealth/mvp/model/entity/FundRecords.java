package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.listFundRecords (POST /v6/portfolio/transactionhistory). */
public class FundRecords {
}
