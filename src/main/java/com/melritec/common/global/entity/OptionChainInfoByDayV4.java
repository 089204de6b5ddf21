package com.melritec.common.global.entity;

import java.util.List;

/** The answer of GET /v4/gemini/option-list (MarketApi.getOptionChainInfoByDayV4): the strikes of an expiry, lowest first. */
public class OptionChainInfoByDayV4 {
    public List<Strike> strikes;

    /** One strike of the expiry: its price and the counter ids of its call and its put. */
    public static class Strike {
        public String price;
        public String call_counter_id;
        public String put_counter_id;
    }
}
