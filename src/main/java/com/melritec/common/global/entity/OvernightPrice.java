package com.melritec.common.global.entity;

/** A US stock's overnight-session price block (prices and balance as text, amount as text, time in seconds). */
public class OvernightPrice {
    public String last_done;
    public String prev_close;
    public String high;
    public String low;
    public String amount;
    public String balance;
    public long timestamp;
}
