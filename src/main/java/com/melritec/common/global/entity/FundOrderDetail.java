package com.melritec.common.global.entity;

/** One fund (MMF) order of the member (WealthApi.listMmfOrders, GET /mmf/orders). */
public class FundOrderDetail extends BaseSortData {
    public String id;
    public String name;
    public String counter_id;
    /** "1" subscribe, "2" redeem. */
    public String action;
    public String state;
    public String amount;
    public String currency;
    /** Seconds since the epoch. */
    public long created_at;

    @Override
    public long getSortTime() {
        return created_at * 1000;
    }
}
