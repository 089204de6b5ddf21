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

    /** The one-click page (and its loading) currently shown; null when none. */
    private static java.lang.ref.WeakReference<android.app.Activity> authPage;

    /**
     * Whether the phone can give a carrier number for one-click login: a SIM that is ready and
     * reports its line number (no permission or no SIM: false).
     */
    public static boolean isPhoneReady() {
        android.content.Context context = application != null ? application : app.AppContext.getContext();
        if (context == null) return false;
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getSimState() != android.telephony.TelephonyManager.SIM_STATE_READY) return false;
        try {
            String number = tm.getLine1Number();
            return number != null && !number.isEmpty();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Opens the one-click login page. The carrier gateway (Aliyun's number auth, a vendor AAR) is
     * not bundled: with no phone number the callback hears onFailed at once and the caller falls
     * back to its own login; with a number the gateway still can't be reached, which fails the same way.
     */
    public static void startOneLogin(android.app.Activity activity, OneLoginConfig.UiConfig config, OneLoginCallback callback) {
        if (!isPhoneReady()) {
            callback.onFailed("600007", "no SIM phone number");
            return;
        }
        callback.onFailed("600008", "carrier gateway not available");
    }

    /** Hides the loading shown on the one-click page while its login runs. */
    public static void hideLoading() {
        android.app.Activity page = authPage == null ? null : authPage.get();
        if (page instanceof com.melritec.common.base.FBaseActivity) {
            ((com.melritec.common.base.FBaseActivity<?>) page).dismissProgress();
        }
    }

    /** Closes the one-click page, if one is open. */
    public static void quitAuthPage() {
        android.app.Activity page = authPage == null ? null : authPage.get();
        authPage = null;
        if (page != null && !page.isFinishing()) {
            page.finish();
        }
    }
}

