package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getWithdrawCards (GET /v2/portfolio/withdraw/cards). */
public class BankCards {
}
