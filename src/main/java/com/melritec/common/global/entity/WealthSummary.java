package com.melritec.common.global.entity;

/** The answer of WealthApi.getWealthDetail (GET /v3/portfolio/detail). */
public class WealthSummary {
}
