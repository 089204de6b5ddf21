package com.melritec.wealth.mvp.model.entity;

import java.util.List;

/** The answer of WealthApi.listFundRecords (POST /v6/portfolio/transactionhistory). */
public class FundRecords {
    /** One page of the account's cash flows, newest first. */
    public List<FundRecord> list;
}
