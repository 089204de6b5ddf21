package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getCashShortDetail (GET /v1/asset/cash/short/detail). */
public class CashShortList {
}
