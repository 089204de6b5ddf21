package com.melritec.common.global.entity;

import java.util.List;

/** The expiry dates an order of one instrument may be given (e.g. good-till-date choices), and the preselected one. */
public class OrderExpiryDates {
    public String symbol;
    public List<String> dates;
    public String default_date;
}
