package com.melritec.libshare.login.platform;

import android.app.Activity;

/** Alipay sign-in (platform 1), started with the auth params the server issued. */
public class AlipayLoginPlatform extends LoginPlatform {
    private final String authParams;

    public AlipayLoginPlatform(Activity activity, String authParams) {
        super(activity, 1, "Alipay");
        this.authParams = authParams;
    }

    public String getAuthParams() {
        return authParams;
    }
}
