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

    /** True (and recorded as a pass) the first time and whenever the interval has gone by since the last pass. */
    public synchronized boolean isIntervalPassed() {
        long now = SystemClock.elapsedRealtime();
        if (lastPassed >= 0 && now - lastPassed < intervalMs) {
            return false;
        }
        lastPassed = now;
        return true;
    }
}
