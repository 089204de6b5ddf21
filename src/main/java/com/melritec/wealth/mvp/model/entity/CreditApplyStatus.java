package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.queryCreditApplyStatus (GET /v2/app/risk/credit_adjust_review/query). */
public class CreditApplyStatus {
}
