package com.melritec.market.mvvm.entity;

/** One ETF of the global hot ETF list: its code, name, price and change (a ratio). */
public class GlobalHotETFData {
    public String counter_id;
    public String name;
    public String last_done;
    public String chg;

    public String getCounter_id() {
        return counter_id;
    }

    public String getName() {
        return name;
    }
}
