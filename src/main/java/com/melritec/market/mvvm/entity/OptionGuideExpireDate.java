package com.melritec.market.mvvm.entity;

/** One expiry the guide offers: its date label, key and the days left to it. */
public class OptionGuideExpireDate {
    public String name;
    public String value;
    public int to_days;
}
