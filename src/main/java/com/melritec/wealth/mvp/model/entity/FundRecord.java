package com.melritec.wealth.mvp.model.entity;

import com.melritec.common.global.entity.BaseSortData;

/** One cash flow of the account (FundRecords.list): a business, its direction, amount and time. */
public class FundRecord extends BaseSortData {
    public String id;
    /** What the flow is, as the server words it (e.g. "Deposit", "Buy AAPL"). */
    public String title;
    /** The business group key (stocks_and_warrants, ipo, deposits_and_withdrawals …). */
    public String business_type;
    /** "2" money in, "1" money out. */
    public String category;
    public String currency;
    public String amount;
    /** Seconds since the epoch. */
    public long created_at;

    public boolean isIncome() {
        return "2".equals(category);
    }

    @Override
    public long getSortTime() {
        return created_at * 1000L;
    }
}
