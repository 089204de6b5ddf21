package com.melritec.market.mvp.model.entity.re;

/** The answer of GET /stock-info/industry-channels (MarketApi.getIndustryChannels). */
public class ReIndustries {
}
