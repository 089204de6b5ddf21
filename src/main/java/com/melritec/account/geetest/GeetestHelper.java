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
     * Opens the one-click login page through the carrier's number auth (Aliyun's
     * PhoneNumberAuthHelper): its auth page shows the config's layout over the masked number; the
     * callback hears the page shown, its login and protocol taps, the carrier's token, a cancel,
     * or onFailed (no phone number: at once) and the caller falls back to its own login.
     */
    public static void startOneLogin(android.app.Activity activity, OneLoginConfig.UiConfig config, OneLoginCallback callback) {
        if (!isPhoneReady()) {
            callback.onFailed("600007", "no SIM phone number");
            return;
        }
        android.app.Application app = activity.getApplication();
        android.app.Application.ActivityLifecycleCallbacks pageWatcher = new android.app.Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(android.app.Activity page, android.os.Bundle state) {
                if (page instanceof com.mobile.auth.gatewayauth.LoginAuthActivity) {
                    authPage = new java.lang.ref.WeakReference<>(page);
                    app.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override public void onActivityStarted(android.app.Activity page) { }
            @Override public void onActivityResumed(android.app.Activity page) { }
            @Override public void onActivityPaused(android.app.Activity page) { }
            @Override public void onActivityStopped(android.app.Activity page) { }
            @Override public void onActivitySaveInstanceState(android.app.Activity page, android.os.Bundle state) { }
            @Override public void onActivityDestroyed(android.app.Activity page) { }
        };
        app.registerActivityLifecycleCallbacks(pageWatcher);
        com.mobile.auth.gatewayauth.PhoneNumberAuthHelper helper = com.mobile.auth.gatewayauth.PhoneNumberAuthHelper.getInstance(activity,
                new com.mobile.auth.gatewayauth.TokenResultListener() {
                    @Override
                    public void onTokenSuccess(String result) {
                        com.mobile.auth.gatewayauth.model.TokenRet ret = com.mobile.auth.gatewayauth.model.TokenRet.fromJson(result);
                        if ("600001".equals(ret.getCode())) {
                            callback.onAuthPageShown(authPage == null ? null : authPage.get());
                        } else if ("600000".equals(ret.getCode())) {
                            callback.onSuccess(ret.getToken());
                        }
                    }

                    @Override
                    public void onTokenFailed(String result) {
                        app.unregisterActivityLifecycleCallbacks(pageWatcher);
                        com.mobile.auth.gatewayauth.model.TokenRet ret = com.mobile.auth.gatewayauth.model.TokenRet.fromJson(result);
                        if ("700000".equals(ret.getCode())) {
                            callback.onUserCancel();
                        } else {
                            callback.onFailed(ret.getCode(), ret.getMsg());
                        }
                    }
                });
        helper.setUIClickListener((code, context, json) -> {
            if ("700002".equals(code)) {
                callback.onLoginClick();
            } else if ("700003".equals(code)) {
                callback.onProtocolToggled();
            }
        });
        helper.addAuthRegisterXmlConfig(config.xmlConfig);
        helper.getLoginToken(activity, 5000);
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

