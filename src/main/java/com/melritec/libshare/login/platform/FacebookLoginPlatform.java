package com.melritec.libshare.login.platform;

import android.app.Activity;

/** Facebook sign-in (platform 7). */
public class FacebookLoginPlatform extends LoginPlatform {
    public FacebookLoginPlatform(Activity activity) {
        super(activity, 7, "Facebook");
    }
}
