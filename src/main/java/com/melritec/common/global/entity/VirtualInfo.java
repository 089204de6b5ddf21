package com.melritec.common.global.entity;

/** The answer of GET /v1/stock-info/virtual-info (MarketApi.getVirtualInfo). */
public class VirtualInfo {
}
