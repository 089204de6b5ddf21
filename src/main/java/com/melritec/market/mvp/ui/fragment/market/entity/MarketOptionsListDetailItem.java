package com.melritec.market.mvp.ui.fragment.market.entity;

import java.util.Map;

/** One option of an options list: its code, name, price, change (a ratio) and its value for each list key. */
public class MarketOptionsListDetailItem {
    public String counter_id;
    public String name;
    public String last_done;
    public String chg;
    public Map<String, String> values;
}
