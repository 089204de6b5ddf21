package com.melritec.android.mdmarket.export.entity;

import java.util.List;
import java.util.Map;

/**
 * One stock of a hot list (what members watch/trade now): its quote, its value for each hot list tab
 * (keyed by the tab's name) and the small tags shown under its change.
 */
public class HotListBean {
    public String counter_id;
    public String name;
    public String last_done;
    /** Change as a ratio ("0.0523" = +5.23%). */
    public String chg;
    /** Pre/post-market price and its label ("Pre", "Post"); empty outside those sessions. */
    public String market_price;
    public String market_label;
    /** Pre/post-market change as a ratio. */
    public String market_chg;
    public Map<String, String> rates;
    public List<String> suffixes;

    public String getCounter_id() {
        return counter_id;
    }

    public String getChg() {
        return chg;
    }
}
