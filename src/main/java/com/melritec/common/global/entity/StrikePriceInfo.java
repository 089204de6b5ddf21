package com.melritec.common.global.entity;

/** One strike price row of an option chain (MarketOptionStrategyService's strike price list). No reader in the first commit reads its fields yet. */
public class StrikePriceInfo {
}
