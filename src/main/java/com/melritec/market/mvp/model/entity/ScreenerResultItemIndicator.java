package com.melritec.market.mvp.model.entity;

/** One column of a screener result row: the indicator's name and key, and the counter's value. */
public class ScreenerResultItemIndicator {
    public String name;
    public String key;
    public String value;
}
