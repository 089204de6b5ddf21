package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getCashInTransitDetail (GET /v1/asset/cash/in_transit/detail). */
public class CashInTransitList {
}
