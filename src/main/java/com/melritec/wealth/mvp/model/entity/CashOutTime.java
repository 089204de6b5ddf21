package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getCashOutTimes (GET /v1/portfolio/cash_out/times). */
public class CashOutTime {
}
