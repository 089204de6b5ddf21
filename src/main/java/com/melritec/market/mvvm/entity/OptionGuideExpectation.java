package com.melritec.market.mvvm.entity;

/** What the member expects of the underlying (e.g. "rise a lot"): its label, key and explanation. */
public class OptionGuideExpectation {
    public String name;
    public String value;
    public String description;
}
