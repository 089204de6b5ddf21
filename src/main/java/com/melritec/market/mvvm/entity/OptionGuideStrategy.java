package com.melritec.market.mvvm.entity;

/** A strategy the guide suggests: name, key, a short introduction and its payoff picture. */
public class OptionGuideStrategy {
    public String name;
    public String value;
    public String introduction;
    public String image_detail;
}
