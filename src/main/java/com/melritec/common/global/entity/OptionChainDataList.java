package com.melritec.common.global.entity;

/** The answer of GET /v3/gemini/optionchain-date-list (MarketApi.getOptionChainDateList). */
public class OptionChainDataList {
}
