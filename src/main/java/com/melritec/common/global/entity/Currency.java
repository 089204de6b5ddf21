package com.melritec.common.global.entity;

/** A currency of the member's assets: its code and the cash held in it. */
public class Currency {
    public String currency;
    public String name;
    public String cash;
    public boolean is_main;

    public String getCurrency() {
        return currency;
    }
}
