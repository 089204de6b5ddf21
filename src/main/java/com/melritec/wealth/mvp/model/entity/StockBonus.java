package com.melritec.wealth.mvp.model.entity;

/** An item of the answer of WealthApi.listStockBonus (POST /v1/app/be/list). */
public class StockBonus {
}
