package com.melritec.mdtrade.data.entity;

/**
 * Whether an order placed now for the counter counts for the next trading day: is_next_day for an
 * order of the regular session (the market has closed), is_next_day_after for one that may also
 * fill after hours (the after-hours session has closed too).
 */
public class OrderNextDay {
    public Boolean is_next_day;
    public Boolean is_next_day_after;

    public Boolean is_next_day() {
        return is_next_day != null && is_next_day;
    }

    public Boolean is_next_day_after() {
        return is_next_day_after != null && is_next_day_after;
    }
}
