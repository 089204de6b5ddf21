package com.melritec.common.global.entity.re;

/** The answer of WealthApi.getUtOutstandingDetail (GET /ut/outstanding/detail). */
public class ReFundOrderDetail {
}
