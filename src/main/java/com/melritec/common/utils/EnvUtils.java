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

    /** The environment in use (EnvManager) as an EnvConstants type: test runs on SIT. */
    public static int getEnvType() {
        com.melritec.common.env.EnvManager env = com.melritec.common.env.EnvManager.INSTANCE;
        if (env.isProd()) {
            return com.melritec.common.global.constant.EnvConstants.PROD;
        }
        if (env.isPre()) {
            return com.melritec.common.global.constant.EnvConstants.PRE;
        }
        return com.melritec.common.global.constant.EnvConstants.SIT;
    }
}
