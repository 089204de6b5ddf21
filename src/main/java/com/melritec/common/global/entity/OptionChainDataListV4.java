package com.melritec.common.global.entity;

/** The answer of GET /v4/gemini/optionchain-date-list (MarketApi.getOptionChainDateListV4). */
public class OptionChainDataListV4 {
}
