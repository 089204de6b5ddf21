package com.melritec.core.uitls;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeZoneUtils {

    /** Hour and minute of a millisecond time, as the minute chart's axis shows it. */
    public static String formatTime(long millis) {
        return formatDate(new Date(millis), "HH:mm");
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** Local date and time to the second, e.g. 2024-05-01 09:30:00. */
    public static String getCurrentTimeString() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new Date());
    }

    /** Local time of day with milliseconds, e.g. 09:30:00.125. */
    public static String getTime() {
        return new java.text.SimpleDateFormat("HH:mm:ss.SSS", java.util.Locale.US).format(new Date());
    }

    /** Epoch milliseconds as local date and time with milliseconds, e.g. 2024-05-01 09:30:00.125. */
    public static String formatTimestamp(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", java.util.Locale.US).format(new Date(millis));
    }

    /** English short month names, January first (index = month - 1). */
    public static final String[] MONTH_NAMES = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /** Epoch milliseconds as local date and time to the second, e.g. 2024-05-01 09:30:00. */
    public static String formatDate(long millis) {
        return formatDate(new Date(millis), "yyyy-MM-dd HH:mm:ss");
    }

    /** The IANA time zone of a market (US, HK, SH/SZ/CN, SG); the device's zone for any other. */
    public static String getTimeZoneId(String market) {
        String m = market == null ? "" : market.toUpperCase(Locale.US);
        switch (m) {
            case "US":
                return "America/New_York";
            case "HK":
                return "Asia/Hong_Kong";
            case "SH":
            case "SZ":
            case "CN":
                return "Asia/Shanghai";
            case "SG":
                return "Asia/Singapore";
            default:
                return java.util.TimeZone.getDefault().getID();
        }
    }

    /**
     * A millisecond time as the market's clock shows it, in the pattern; with withZone the zone's
     * short name follows ("09:30:00 EST").
     */
    public static String formatTime(long millis, String market, String pattern, boolean withZone) {
        // A market code ("US") or an IANA zone id ("America/New_York").
        java.util.TimeZone zone = java.util.TimeZone.getTimeZone(market != null && market.contains("/") ? market : getTimeZoneId(market));
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        String text = format.format(new Date(millis));
        if (!withZone) {
            return text;
        }
        return text + " " + zone.getDisplayName(zone.inDaylightTime(new Date(millis)), java.util.TimeZone.SHORT, Locale.US);
    }

    /** Text in the pattern as a date; null when empty or unreadable. */
    public static Date parseDate(String text, String pattern) {
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /** A date as yyyy-MM-dd; "" for null. */
    public static String formatDate(Date date) {
        return date == null ? "" : formatDate(date, "yyyy-MM-dd");
    }

    /** The device's time zone id, e.g. "Asia/Shanghai". */
    public static String getTimeZoneId() {
        return java.util.TimeZone.getDefault().getID();
    }

    /** The zone's short label at that date (string resource), as DateUtils.getTimeZoneLabelRes. */
    public static int getDateLabelRes(Date date, java.util.TimeZone zone) {
        return DateUtils.getTimeZoneLabelRes(date, zone);
    }

    /** Whole local calendar days from the day of startMillis to the day of endMillis (negative when end is earlier). */
    public static long daysBetween(long startMillis, long endMillis) {
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        java.time.LocalDate start = java.time.Instant.ofEpochMilli(startMillis).atZone(zone).toLocalDate();
        java.time.LocalDate end = java.time.Instant.ofEpochMilli(endMillis).atZone(zone).toLocalDate();
        return java.time.temporal.ChronoUnit.DAYS.between(start, end);
    }

    // ---- day helpers of the stock's community tab (dates in the device's zone) ----

    /** The day of the time as "yyyy-MM-dd". */
    public static String YearMonthDay(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new Date(millis));
    }

    /** The start (00:00) of the day of the time, in milliseconds. */
    public static long startOfDay(long millis) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The date that many days before the given one (same time of day). */
    public static Date minusDays(Date date, int days) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(java.util.Calendar.DAY_OF_YEAR, -days);
        return calendar.getTime();
    }

    /** Now, that many days ago. */
    public static Date dateDaysAgo(int days) {
        return minusDays(new Date(), days);
    }

    /** The US markets' zone (New York), in which option expiries are given. */
    public static final java.util.TimeZone usaTimeZone = java.util.TimeZone.getTimeZone("America/New_York");

    /** The time now. */
    public static Date now() {
        return new Date();
    }

    /** Text in the pattern as a date read in the zone (a day starts at that zone's midnight); null when empty or unreadable. */
    public static Date parseDateInZone(String text, String pattern, java.util.TimeZone zone) {
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        try {
            return format.parse(text);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /** Text in the pattern as a date on the device's clock; null when empty or unreadable. */
    public static Date stringToDate(String text, String pattern) {
        return parseDate(text, pattern);
    }

    /** Whole calendar days from start to end (negative when end is earlier); 0 when either is missing. */
    public static long daysBetween(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        return daysBetween(start.getTime(), end.getTime());
    }
}
