package com.melritec.common.utils;

import android.content.pm.ApplicationInfo;

import app.AppContext;

public final class EnvUtils {
    private EnvUtils() {
    }

    /** A debuggable build of the app. */
    public static boolean isDebug() {
        return (AppContext.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
