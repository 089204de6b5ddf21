package com.melritec.libshare.login.platform;

import android.app.Activity;

import com.melritec.libshare.login.ShareLoginCallback;

/** Twitter sign-in (platform 6). */
public class TwitterLoginPlatform extends LoginPlatform {
    public TwitterLoginPlatform(Activity activity) {
        super(activity, 6, "Twitter");
    }

    /** The platform answers with a token (and the account's id) for the server. */
    @Override
    protected void answer(ShareLoginCallback callback, String token, String openId) {
        callback.onTokenResult(getPlatformId(), token, openId, null, token);
    }
}
