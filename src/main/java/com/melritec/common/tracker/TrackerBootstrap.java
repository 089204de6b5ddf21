package com.melritec.common.tracker;

import com.melritec.common.utils.ChannelUtils;

/** Starts the app's own event tracker: events are sent only from report-enabled (release) channels. */
public final class TrackerBootstrap {
    private static volatile boolean started;
    private static volatile boolean reporting;

    private TrackerBootstrap() {
    }

    public static synchronized void init() {
        if (started) return;
        reporting = ChannelUtils.isReportEnabled();
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }

    public static boolean isReporting() {
        return reporting;
    }
}
