package com.melritec.market.mvp.model.entity;

/** The answer of GET /v1/quote/option/volume_stats (MarketApi.getOptionVolumeStats). */
public class OptionVolumeStats {
}
