package com.melritec.common.global.entity;

/** The answer of WealthApi.getFundBondHoldings (GET /v1/portfolio/fund_bond/general). */
public class WUTHoldData {
}
