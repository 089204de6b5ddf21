package com.melritec.core.uitls;

import android.util.Log;

/** The app's logcat front: one method per level, plus the names older callers use. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void log(String tag, String msg) {
        i(tag, msg);
    }

    public static void print(String tag, String msg) {
        i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }

    private static final String DEFAULT_TAG = "LogUtils";

    public static void debug(String message) {
        debug(DEFAULT_TAG, message);
    }

    /** Same as error. */
    public static void logError(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    /** Same as error. */
    public static void e(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    /** A debug line under the tag "LogUtils". */
    public static void log(String message) {
        debug("LogUtils", message);
    }
}
