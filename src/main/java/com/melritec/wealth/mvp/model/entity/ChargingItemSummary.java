package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getChargingBillingDetails (GET /v2/portfolio/asset/charge_billing_details). */
public class ChargingItemSummary {
}
