package com.melritec.common.global.entity;

/** The member's money-market fund holdings in sum: market value, yesterday's income and the 7-day yield. */
public class MMFSummary {
    public String currency;
    public String market_value;
    public String yesterday_income;
    public String seven_day_yield;
}
