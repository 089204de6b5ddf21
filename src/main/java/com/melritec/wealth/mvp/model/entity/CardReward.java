package com.melritec.wealth.mvp.model.entity;

/** An item of the answer of WealthApi.getUSMarketSpecialCard (GET /rewards/stock_card_list). */
public class CardReward {
}
