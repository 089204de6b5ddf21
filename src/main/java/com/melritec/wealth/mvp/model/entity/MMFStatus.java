package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getMmfMainPage (GET /portfolio/mmf/get_mmf_mainpage). */
public class MMFStatus {

    /** Whether the account's market offers the money-market fund at all. */
    public boolean support;
    /** Whether the member has switched the money-market fund on (1) or not (0). */
    public int status;
}
