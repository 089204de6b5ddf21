package com.melritec.market.mvvm.entity;

/** The answer of GET /fa/forecast-eps (MarketApi.getForecastEps). */
public class StockPerformanceForecastData {
}
