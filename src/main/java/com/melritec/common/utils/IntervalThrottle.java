package com.melritec.common.utils;

import android.os.SystemClock;

/** Lets a repeated action through at most once per interval. */
public class IntervalThrottle {
    private static final long DEFAULT_INTERVAL_MS = 1000;

    private final long intervalMs;
    private long lastPassed = -1;

    public IntervalThrottle() {
        this(DEFAULT_INTERVAL_MS);
    }

    public IntervalThrottle(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    /** True when the last pass was less than the interval ago; otherwise this call passes and is recorded. */
    public synchronized boolean isThrottled() {
        long now = SystemClock.elapsedRealtime();
        if (lastPassed >= 0 && now - lastPassed < intervalMs) {
            return true;
        }
        lastPassed = now;
        return false;
    }
}
