package com.melritec.market.mvvm.entity;

/** One day of the market temperature's history: the date and that day's temperature (0-100). */
public class TemperatureHistoryItem {
    public String date;
    public int temperature;
}
