package com.melritec.account.geetest;

import android.app.Application;

/**
 * Process-wide setup of the Geetest captcha: the application the captcha views are created from
 * and whether the SDK logs (debug). Login screens read both when they open a captcha.
 */
public final class GeetestHelper {
    private static Application application;
    private static boolean debug;

    private GeetestHelper() {
    }

    public static synchronized void init(Application app, boolean isDebug) {
        application = app;
        debug = isDebug;
    }

    public static boolean isInitialized() {
        return application != null;
    }

    public static Application getApplication() {
        return application;
    }

    public static boolean isDebug() {
        return debug;
    }
}
