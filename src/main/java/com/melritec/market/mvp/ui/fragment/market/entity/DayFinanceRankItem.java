package com.melritec.market.mvp.ui.fragment.market.entity;

import java.util.Map;

/** One stock of a ranking card on the market home: the stock and its value for each indicator key. */
public class DayFinanceRankItem {
    public String counter_id = "";
    public String name = "";
    public Map<String, String> values;

    public String getCounter_id() {
        return counter_id;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getValues() {
        return values;
    }
}
