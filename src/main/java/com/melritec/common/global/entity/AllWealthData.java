package com.melritec.common.global.entity;

/** The answer of WealthApi.getAllWealthData (GET /v1/portfolio/ob/details). */
public class AllWealthData {
}
