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
}
