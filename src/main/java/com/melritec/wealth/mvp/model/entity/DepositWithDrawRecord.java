package com.melritec.wealth.mvp.model.entity;

/** An item of the answer of WealthApi.getWithdrawRecords (GET /v6/portfolio/withdraw/record). */
public class DepositWithDrawRecord {
}
