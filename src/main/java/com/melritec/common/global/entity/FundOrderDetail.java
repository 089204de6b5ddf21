package com.melritec.common.global.entity;

/** An item of the answer of WealthApi.listMmfOrders (GET /mmf/orders). */
public class FundOrderDetail {
}
