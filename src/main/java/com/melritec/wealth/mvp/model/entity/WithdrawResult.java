package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.submitWithdraw (POST /v5/portfolio/withdraw). */
public class WithdrawResult {
}
