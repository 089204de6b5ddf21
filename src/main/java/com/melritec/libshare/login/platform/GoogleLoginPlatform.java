package com.melritec.libshare.login.platform;

import android.app.Activity;

/** Google sign-in (platform 8). */
public class GoogleLoginPlatform extends LoginPlatform {
    public GoogleLoginPlatform(Activity activity) {
        super(activity, 8, "Google");
    }
}
