package com.melritec.common.global.entity.js;

/** lbTradeCouponSelected argument, posted to the trade page. */
public class JsTradeCouponSelected {
    public int select_type;
}
