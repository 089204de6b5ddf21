package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getWithdrawHistoryInfo (GET /v1/portfolio/withdraw/historyinfo). */
public class WithdrawCurrencyState {
}
