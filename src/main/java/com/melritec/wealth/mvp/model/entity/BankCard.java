package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getWithdrawCardDetail (GET /v2/portfolio/withdraw/card_detail). */
public class BankCard {
}
