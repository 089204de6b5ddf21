package com.melritec.wealth.mvp.model.entity;

/** An item of the answer of WealthApi.getAtmNotices (GET /v2/portfolio/atm/notices). */
public class WithdrawNotify {
}
