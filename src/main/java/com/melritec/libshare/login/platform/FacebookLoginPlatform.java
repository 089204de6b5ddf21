package com.melritec.libshare.login.platform;

import android.app.Activity;

import com.melritec.libshare.login.ShareLoginCallback;

/** Facebook sign-in (platform 7). */
public class FacebookLoginPlatform extends LoginPlatform {
    public FacebookLoginPlatform(Activity activity) {
        super(activity, 7, "Facebook");
    }

    /** The platform answers with a token (and the account's id) for the server. */
    @Override
    protected void answer(ShareLoginCallback callback, String token, String openId) {
        callback.onOpenIdResult(getPlatformId(), token, openId, null);
    }
}
