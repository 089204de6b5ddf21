package com.melritec.core.uitls;

import com.melritec.common.utils.ChannelUtils;

/** Logs only in internal (debug/test channel) builds. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String tag, String message) {
        if (ChannelUtils.isTestEnv()) LogUtils.d(tag, message);
    }

    public static void debug(String tag, String message) {
        log(tag, message);
    }
}
