package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getUnsoldConvertDetails (GET /v2/forex/convert/unsolddetails). */
public class UnsoldConvertRecord {
}
