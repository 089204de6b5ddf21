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

    /** The screen a captcha is open on (none: null). */
    private static java.lang.ref.WeakReference<android.app.Activity> captchaHost;

    public static void onCaptchaShown(android.app.Activity host) {
        captchaHost = new java.lang.ref.WeakReference<>(host);
    }

    public static boolean isCaptchaShowing(android.app.Activity activity) {
        return activity != null && captchaHost != null && captchaHost.get() == activity;
    }

    /** Forgets an open captcha (its screen is going away). */
    public static void dismissCaptcha() {
        captchaHost = null;
    }
}
