package com.melritec.common.quoteCenter;

/** One counter as the quote centre lists it: id, name and its last price. */
public class QuoteCenterItem {
    public String counter_id;
    public String name;
    public String last_done;
}
