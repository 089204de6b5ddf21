package com.melritec.common.global.entity;

import java.io.Serializable;

/** An IPO allotment the user shares as a card: the stock, the lots won and the profit shown. */
public class IPOHolding implements Serializable {
    public String counter_id;
    public String name;
    public String quantity;
    public String profit;
    public String profit_rate;
}
