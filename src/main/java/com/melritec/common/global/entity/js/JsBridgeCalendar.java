package com.melritec.common.global.entity.js;

/** lbAddCalendar / lbQueryCalendar / lbDeleteCalendar argument; times in epoch seconds. */
public class JsBridgeCalendar {
    public String title;
    public long startTime;
    public long endTime;
}
