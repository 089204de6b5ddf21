package com.ll.chart.compat;

import com.ll.chart.enumeration.ChartMarket;
import com.ll.chart.enumeration.ChartPeriod;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Bar times as the chart labels them, on the market's clock. */
public final class ChartTimeFormat {
    private ChartTimeFormat() {
    }

    /**
     * The label of a bar's time for its period: intraday bars "MM-dd HH:mm", days and weeks
     * "yyyy-MM-dd", months and seasons "yyyy-MM", years "yyyy", a chosen range "yyyy-MM-dd". The
     * time is shown on the market's clock, or on the zone named by timeConfig when it is a time-zone
     * id ("Asia/Shanghai"); null date gives "".
     */
    public static String format(Date date, ChartPeriod period, ChartMarket market, Object timeConfig) {
        if (date == null) {
            return "";
        }
        String pattern;
        if (period == null || period == ChartPeriod.statistic || period == ChartPeriod.oneDay || period == ChartPeriod.oneWeek) {
            pattern = "yyyy-MM-dd";
        } else if (period.isIntraday()) {
            pattern = "MM-dd HH:mm";
        } else if (period == ChartPeriod.oneYear) {
            pattern = "yyyy";
        } else {
            pattern = "yyyy-MM";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        String zone = timeConfig instanceof String && ((String) timeConfig).contains("/") ? (String) timeConfig
                : market != null ? market.timeZoneId : TimeZone.getDefault().getID();
        format.setTimeZone(TimeZone.getTimeZone(zone));
        return format.format(date);
    }
}
