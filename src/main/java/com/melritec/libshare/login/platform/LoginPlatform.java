package com.melritec.libshare.login.platform;

import android.app.Activity;

import com.melritec.libshare.login.ShareLoginCallback;

/**
 * One third-party sign-in platform. Its vendor SDK (WeChat, Alipay, Twitter, Facebook, Google
 * sign-in) is the platform's stand-in here (signin.PlatformSignIn): a login answers the token the
 * platform gives for the account signed in on the device, in the platform's own form (answer).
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
        return true;
    }

    public void login(ShareLoginCallback callback) {
        String token = signin.PlatformSignIn.login(platformId);
        answer(callback, token, signin.PlatformSignIn.account(platformId));
    }

    /** Hands the platform's sign-in to the app: an auth code (WeChat, Alipay); the token platforms override. */
    protected void answer(ShareLoginCallback callback, String token, String openId) {
        callback.onAuthCodeResult(platformId, token, openId);
    }
}
