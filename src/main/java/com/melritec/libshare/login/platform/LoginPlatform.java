package com.melritec.libshare.login.platform;

import android.app.Activity;

import com.melritec.libshare.login.ShareLoginCallback;

/**
 * One third-party sign-in platform. Its vendor SDK (WeChat, Alipay, Twitter, Facebook, Google
 * sign-in) is not bundled in this build: isAvailable is false and a login answers onError, so the
 * login screen stays where it is.
 */
public abstract class LoginPlatform {
    protected final Activity activity;
    private final int platformId;
    private final String name;

    protected LoginPlatform(Activity activity, int platformId, String name) {
        this.activity = activity;
        this.platformId = platformId;
        this.name = name;
    }

    public int getPlatformId() {
        return platformId;
    }

    /** Whether the vendor SDK is part of this build. */
    public boolean isAvailable() {
        return false;
    }

    public void login(ShareLoginCallback callback) {
        callback.onError(platformId, name + " sign-in is not available");
    }
}
