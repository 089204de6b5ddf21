package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.applyCreditAdjust (POST /v2/app/risk/credit_adjust/apply). */
public class ApplyCreditLimitResult {
}
