package com.melritec.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import app.AppContext;

/**
 * The install channel the app was built for: the manifest meta-data "CHANNEL" (e.g. "google",
 * "debug", "test"). Debug and test channels are internal builds.
 */
public final class ChannelUtils {
    private static final String DEFAULT_CHANNEL = "official";
    private static String channel;

    private ChannelUtils() {
    }

    public static String getChannel() {
        if (channel == null) {
            String value = null;
            try {
                Context context = AppContext.getContext();
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                if (meta != null) value = meta.getString("CHANNEL");
            } catch (PackageManager.NameNotFoundException ignored) {
                // no package info: the default channel
            }
            channel = TextUtils.isEmpty(value) ? DEFAULT_CHANNEL : value;
        }
        return channel;
    }

    public static boolean isDebugChannel() {
        return "debug".equalsIgnoreCase(getChannel());
    }

    /** Internal builds that talk to the test environment. */
    public static boolean isTestEnv() {
        return isDebugChannel() || "test".equalsIgnoreCase(getChannel());
    }

    /** Performance and start-up reports are sent from release channels only. */
    public static boolean isReportEnabled() {
        return !isTestEnv();
    }
}
