package com.melritec.market.mvvm.entity;

/** The answer of GET /v1/stock-info/panorama (MarketApi.getPanorama). */
public class PanoramaBean {
}
