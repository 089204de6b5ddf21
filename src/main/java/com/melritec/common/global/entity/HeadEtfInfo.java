package com.melritec.common.global.entity;

/** ETF reference figures in a quote; disc_prem is the discount/premium as a fraction. */
public class HeadEtfInfo {
    private String disc_prem;

    public String getDiscPrem() {
        return disc_prem;
    }

    public void setDiscPrem(String discPrem) {
        this.disc_prem = discPrem;
    }
}
