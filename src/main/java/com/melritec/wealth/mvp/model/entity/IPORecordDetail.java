package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getIpoDetail (GET /v1/ipo/detail). */
public class IPORecordDetail {
}
