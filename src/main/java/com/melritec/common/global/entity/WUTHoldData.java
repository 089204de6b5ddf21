package com.melritec.common.global.entity;

/** The answer of WealthApi.getFundBondHoldings (GET /v1/portfolio/fund_bond/general). */
public class WUTHoldData {

    /** The unit-trust (fund and bond) holdings. */
    public java.util.List<WUTHold> list;
}
