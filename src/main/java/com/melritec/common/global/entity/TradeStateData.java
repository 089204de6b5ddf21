package com.melritec.common.global.entity;

/** The answer of GET /v1/quote/option/volume_stats_daily (MarketApi.getOptionVolumeStatsDaily). */
public class TradeStateData {
}
