package com.melritec.common.global.entity;

/** A market index's quote card data: its counter id, name, last value and previous close. */
public class StockIndex {
    public String counter_id;
    public String name;
    public String last_done;
    public String prev_close;

    public String getCounter_id() {
        return counter_id;
    }

    public String getName() {
        return name;
    }

    public String getLast_done() {
        return last_done;
    }

    public String getPrev_close() {
        return prev_close;
    }
}
