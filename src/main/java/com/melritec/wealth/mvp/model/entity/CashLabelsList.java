package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getCashLabelsDetail (GET /v4/portfolio/asset/cashlabels/detail). */
public class CashLabelsList {
}
