package com.melritec.core.uitls;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeZoneUtils {
    private TimeZoneUtils() {
    }

    /** Local date and time to the second, e.g. 2024-05-01 09:30:00. */
    public static String getCurrentTimeString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Local time of day with milliseconds, e.g. 09:30:00.125. */
    public static String getTime() {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
    }
}
