package com.melritec.common.global.entity;

/** The answer of GET /v4/gemini/option-list (MarketApi.getOptionChainInfoByDayV4). */
public class OptionChainInfoByDayV4 {
}
