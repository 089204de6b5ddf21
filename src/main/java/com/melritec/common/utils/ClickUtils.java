package com.melritec.common.utils;

import android.os.SystemClock;

/** Drops repeated taps: a tap within FAST_CLICK_INTERVAL ms of the last accepted one is fast. */
public final class ClickUtils {
    public static final long FAST_CLICK_INTERVAL = 500L;
    private static long lastClickTime;

    private ClickUtils() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
