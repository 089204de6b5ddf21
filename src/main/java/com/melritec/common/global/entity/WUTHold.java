package com.melritec.common.global.entity;

/** A holding of a wealth-management unit trust: code, name, units and market value. */
public class WUTHold {
    public String code;
    public String name;
    public String quantity;
    public String market_value;
    public String currency;
}
