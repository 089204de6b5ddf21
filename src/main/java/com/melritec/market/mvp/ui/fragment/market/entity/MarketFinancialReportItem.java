package com.melritec.market.mvp.ui.fragment.market.entity;

/** A company's coming or latest financial report: the stock, the report's period and date, estimated and actual EPS. */
public class MarketFinancialReportItem {
    public String counter_id;
    public String name;
    public String period;
    public String date;
    public String eps_estimate;
    public String eps_actual;
}
