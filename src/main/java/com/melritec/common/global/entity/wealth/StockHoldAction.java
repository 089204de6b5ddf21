package com.melritec.common.global.entity.wealth;

/** An item of the answer of WealthApi.getHoldingActivities (POST /stock/activity/for_holding). */
public class StockHoldAction {
}
