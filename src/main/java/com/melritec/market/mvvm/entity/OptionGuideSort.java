package com.melritec.market.mvvm.entity;

/** One way to order the guide's suggested strategies: label and key. */
public class OptionGuideSort {
    public String name;
    public String value;
}
