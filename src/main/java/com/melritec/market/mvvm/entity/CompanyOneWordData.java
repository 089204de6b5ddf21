package com.melritec.market.mvvm.entity;

/** The answer of GET /v1/stock-info/basicinfo (MarketApi.getCompanyBasicInfo). counter_id is the id the symbol stands for. */
public class CompanyOneWordData {
    public String counter_id;
    public String name;

    public String getCounter_id() {
        return counter_id;
    }
}
