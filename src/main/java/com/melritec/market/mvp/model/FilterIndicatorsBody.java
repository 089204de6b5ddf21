package com.melritec.market.mvp.model;

/** A request body item of MarketApi. */
public class FilterIndicatorsBody {
}
