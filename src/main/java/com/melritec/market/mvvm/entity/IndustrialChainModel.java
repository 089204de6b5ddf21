package com.melritec.market.mvvm.entity;

import java.util.List;

/** A link of an industry chain (upstream, midstream, downstream): its name and the chain's stocks on it. */
public class IndustrialChainModel {
    public String name;
    public String chg;
    public List<StockIndustryChainBean> stocks;
}
