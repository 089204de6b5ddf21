package com.melritec.libshare.login.platform;

import android.app.Activity;

import com.melritec.libshare.login.ShareLoginCallback;

/** Google sign-in (platform 8). */
public class GoogleLoginPlatform extends LoginPlatform {
    public GoogleLoginPlatform(Activity activity) {
        super(activity, 8, "Google");
    }

    /** The platform answers with a token (and the account's id) for the server. */
    @Override
    protected void answer(ShareLoginCallback callback, String token, String openId) {
        callback.onTokenResult(getPlatformId(), token, openId, null, token);
    }
}
