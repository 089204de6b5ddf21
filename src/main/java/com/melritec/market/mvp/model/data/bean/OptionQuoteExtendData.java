package com.melritec.market.mvp.model.data.bean;

/** The answer of GET /v1/newmarket/option/extend/support (MarketApi.getOptionExtendSupport). */
public class OptionQuoteExtendData {
}
