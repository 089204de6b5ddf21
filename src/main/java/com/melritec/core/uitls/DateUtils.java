package com.melritec.core.uitls;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/** Labels of dates as the market sees them: the weekday, and the time zone's short name. */
public final class DateUtils {
    private static final int[] WEEKDAYS = {
            com.melritec.market.R.string.mdetail_weekday_sun, com.melritec.market.R.string.mdetail_weekday_mon,
            com.melritec.market.R.string.mdetail_weekday_tue, com.melritec.market.R.string.mdetail_weekday_wed,
            com.melritec.market.R.string.mdetail_weekday_thu, com.melritec.market.R.string.mdetail_weekday_fri,
            com.melritec.market.R.string.mdetail_weekday_sat};

    private DateUtils() {
    }

    /** The weekday's name (string resource) of date in the zone. */
    public static int getWeekdayRes(Date date, TimeZone zone) {
        Calendar calendar = Calendar.getInstance(zone);
        calendar.setTime(date);
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The zone's label at that date (string resource): US Eastern time in summer (EDT) or winter
     * (EST), Hong Kong/China (HKT), Singapore (SGT); other zones get UTC.
     */
    public static int getTimeZoneLabelRes(Date date, TimeZone zone) {
        String id = zone.getID();
        if ("America/New_York".equals(id)) {
            return zone.inDaylightTime(date) ? com.melritec.market.R.string.mdetail_zone_edt : com.melritec.market.R.string.mdetail_zone_est;
        }
        if ("Asia/Hong_Kong".equals(id) || "Asia/Shanghai".equals(id)) {
            return com.melritec.market.R.string.mdetail_zone_hkt;
        }
        if ("Asia/Singapore".equals(id)) {
            return com.melritec.market.R.string.mdetail_zone_sgt;
        }
        return com.melritec.market.R.string.mdetail_zone_utc;
    }
}
