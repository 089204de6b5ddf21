package com.melritec.market.mvp.model.entity;

/** The answer of GET /stock-info/ipo-timeline (MarketApi.getIpoTimeline). */
public class IPOTimelineList {
}
