package com.melritec.common.global.entity;

/**
 * One position the member holds: the instrument (counter id, code and name as shown), the
 * quantities (held, available to sell, eligible for interest, insurable) and the cost price.
 */
public class StockHold implements java.io.Serializable {
    public String counter_id;
    public String showCode;
    public String showName;
    public String currency;
    public String quantity;
    public String available_quantity;
    public String interestEligibleQty;
    public String insurableQuantityQty;
    public String insurable_quantity;
    public String cost;

    public String getCounter_id() {
        return counter_id;
    }

    public String getShowCode() {
        return showCode;
    }

    public String getShowName() {
        return showName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getCost() {
        return cost;
    }

    /** The market value of the position, in its currency. */
    public String market_value;
    /** The last price the server priced the position at. */
    public String last_done;
    /** The capital account holding the position. */
    public String account_channel;
    /** The counter's previous close, when the server sends it (today's profit is reckoned from it). */
    public String prev_close;
}
