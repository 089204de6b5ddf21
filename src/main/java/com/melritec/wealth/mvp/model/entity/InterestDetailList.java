package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getBillingFrozenDetail (POST /v1/billing/frozen_detail). */
public class InterestDetailList {
}
