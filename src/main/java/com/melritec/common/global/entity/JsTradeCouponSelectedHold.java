package com.melritec.common.global.entity;

/** The coupon selection type of the trade page that opened the coupon list page. */
public class JsTradeCouponSelectedHold {
    public static int select_type;
}
