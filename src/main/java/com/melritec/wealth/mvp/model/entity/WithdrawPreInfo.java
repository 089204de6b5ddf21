package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getWithdrawPreInfo (GET /v4/portfolio/withdraw/pre). */
public class WithdrawPreInfo {
}
