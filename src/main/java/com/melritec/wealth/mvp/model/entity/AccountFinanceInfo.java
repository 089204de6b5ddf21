package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getAccountFinance (GET /v2/app/risk/account_finance/query). */
public class AccountFinanceInfo {
}
