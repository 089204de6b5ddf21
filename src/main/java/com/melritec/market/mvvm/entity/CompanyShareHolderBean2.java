package com.melritec.market.mvvm.entity;

/** One shareholder of a company: name, shares held, share of the company (%), change in shares. */
public class CompanyShareHolderBean2 {
    public String name;
    public String shares;
    public String ratio;
    public String change;
}
