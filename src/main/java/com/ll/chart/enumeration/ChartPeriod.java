package com.ll.chart.enumeration;

/** The time span of one bar of a chart; statistic is a span chosen on the chart (a range of bars). */
public enum ChartPeriod {
    oneMinute(60), twoMinute(120), threeMinute(180), fiveMinute(300), tenMinute(600), fifteenMinute(900),
    twentyMinute(1200), thirtyMinute(1800), fortyfiveMinute(2700), oneHour(3600), twoHour(7200),
    threeHour(10800), fourHour(14400), oneDay(86400), oneWeek(7 * 86400), oneMonth(30 * 86400),
    oneSeason(91 * 86400), oneYear(365 * 86400), statistic(0);

    /** The bar's length in seconds (months, seasons and years approximately; 0 for statistic). */
    public final long seconds;

    ChartPeriod(long seconds) {
        this.seconds = seconds;
    }

    /** Bars shorter than a day: their time of day is shown. */
    public boolean isIntraday() {
        return seconds > 0 && seconds < 86400;
    }
}
