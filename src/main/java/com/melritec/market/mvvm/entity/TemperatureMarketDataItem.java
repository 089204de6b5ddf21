package com.melritec.market.mvvm.entity;

/** The market temperature of one market: its market, temperature (0-100), the word for it, valuation and sentiment scores. */
public class TemperatureMarketDataItem {
    public String market;
    public int temperature;
    public String description;
    public int valuation;
    public int sentiment;
}
