package com.melritec.common.global.entity;

/** The answer of GET /v2/gemini/option-list (MarketApi.getOptionChainInfoByDay). */
public class OptionChainInfoByDay {
}
