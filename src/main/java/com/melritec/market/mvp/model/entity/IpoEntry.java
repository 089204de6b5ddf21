package com.melritec.market.mvp.model.entity;

import java.util.ArrayList;

/**
 * One IPO of the market home: its code, name, logo, description and labels; its stage for the card
 * list ("subscribing", "pending_listing", "listed") with that stage's date; and for the IPO banner
 * its cycle state (1 subscribing, 2 waiting for the allotment result, 3 grey market, 4 listing
 * day) with the times of that state, and the grey-market change when isShowRate.
 */
public class IpoEntry {
    public String counter_id;
    public String name;
    public String stage;
    public String date;
    public String icon;
    public String description;
    public ArrayList<String> labels;
    public int state;
    /** 1 not allotted, 2 allotted. */
    public int sub_state;
    public String subscription_deadline;
    /** Seconds left to subscribe. */
    public long subscription_remaining_time;
    public String result_date;
    /** Grey market: 1 trading, 2 closed, else not started. */
    public int mart_state;
    public String mart_start_at;
    public String mart_end_at;
    public boolean isShowRate;
    /** The change rate as a fraction, e.g. "0.125". */
    public String chg;
}
