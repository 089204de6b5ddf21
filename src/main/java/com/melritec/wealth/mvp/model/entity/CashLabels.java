package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getCashLabels (GET /v4/portfolio/asset/cashlabels). */
public class CashLabels {
}
