package com.melritec.market.mvp.model.entity;

import java.util.List;

/** One counter that passed the screener, with its value of each column's indicator. */
public class ScreenerResultItem {
    public String counter_id;
    public String name;
    public String code;
    public List<ScreenerResultItemIndicator> indicators;
}
