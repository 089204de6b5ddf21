package com.melritec.common.global.entity;

import java.util.List;

/** The answer of GET /v4/gemini/optionchain-date-list (MarketApi.getOptionChainDateListV4): the underlying's expiries. */
public class OptionChainDataListV4 {
    public List<ExpireDate> expire_dates;

    /** One expiry of the option chain: its date (yyyyMMdd), the days left to it and its kind ("week", "month"). */
    public static class ExpireDate {
        public String date;
        public int days_to_expire;
        public String type;
    }
}
