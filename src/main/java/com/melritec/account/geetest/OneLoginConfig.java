package com.melritec.account.geetest;

import android.os.Build;

import com.melritec.common.utils.Cancellable;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;

/**
 * Settings of the one-click (carrier) login page: whether the device can use it, the page's UI
 * (the custom layout plus the extra top offset of the invite code row), and the pre-fetch task
 * still waiting for the carrier (pendingTask, null when none).
 */
public final class OneLoginConfig {
    /** The carrier number pre-fetch still running; the welcome page cancels it once it has moved on. */
    public static Cancellable pendingTask;

    private OneLoginConfig() {
    }

    /** One-click login needs the captcha SDK set up and a phone that reports a SIM number. */
    public static boolean isSupported() {
        return GeetestHelper.isInitialized() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && GeetestHelper.isPhoneReady();
    }

    public static UiConfig createUiConfig(AuthRegisterXmlConfig xmlConfig, int topOffsetDp) {
        return new UiConfig(xmlConfig, topOffsetDp);
    }

    /** The auth page's look: the custom view drawn in it and how far its content moves down (dp). */
    public static final class UiConfig {
        public final AuthRegisterXmlConfig xmlConfig;
        public final int topOffsetDp;

        UiConfig(AuthRegisterXmlConfig xmlConfig, int topOffsetDp) {
            this.xmlConfig = xmlConfig;
            this.topOffsetDp = topOffsetDp;
        }
    }
}
