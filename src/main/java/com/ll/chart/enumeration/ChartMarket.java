package com.ll.chart.enumeration;

/** The market a chart's counter trades in; its clock is the exchange's time zone. */
public enum ChartMarket {
    HK("Asia/Hong_Kong"), US("America/New_York"), CN("Asia/Shanghai"), SG("Asia/Singapore");

    public final String timeZoneId;

    ChartMarket(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }
}
