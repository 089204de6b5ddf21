package com.melritec.account.mvp.model.entity;

import java.util.List;

/**
 * What the novice guide offers for the picked interests (AccountApi.getGuideByInterest): stocks to
 * follow and columnists (members; special ones are the official accounts) to follow.
 */
public class StockAndColInfo {
    public List<Stock> stocks;
    public List<Member> members;

    public static class Stock {
        public String counter_id;
        public String name;
    }

    public static class Member {
        public String member_id;
        public String name;
        public boolean special;
    }
}
