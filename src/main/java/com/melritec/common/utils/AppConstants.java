package com.melritec.common.utils;

import android.content.pm.ApplicationInfo;

import com.melritec.common.manager.RemoteConfigManager;

import app.AppContext;

/** App-wide constants and flags: the bundle id, whether this is a debug build (and so logs), third-party app ids. */
public final class AppConstants {
    private AppConstants() {
    }

    public static final String BUNDLE_ID = "global.longbridge.android";

    /** True in a debuggable build. */
    public static final boolean DEBUG = isDebuggable();

    /** Verbose diagnostic logs (fragment visibility, dialogs…) are written in debug builds only. */
    public static boolean isLogEnabled = DEBUG;

    /** The Alipay app id of this app; none is configured in this build, so Alipay login is not offered. */
    public static final String ALIPAY_APP_ID = "";

    private static boolean isDebuggable() {
        try {
            return (AppContext.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The WeChat app id, from the remote configuration ("" when not configured). */
    public static String getWechatAppId() {
        return RemoteConfigManager.getInstance().getString("wechat_app_id");
    }

    /** Same as getWechatAppId. */
    public static String getWeixinAppId() {
        return getWechatAppId();
    }
}
