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

    /** Net asset value per share, and the day it is of (yyyyMMdd). */
    private String nav;
    private String navDate;

    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public String getNavDate() {
        return navDate;
    }

    public void setNavDate(String navDate) {
        this.navDate = navDate;
    }
}
