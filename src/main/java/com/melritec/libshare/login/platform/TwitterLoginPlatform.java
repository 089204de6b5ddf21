package com.melritec.libshare.login.platform;

import android.app.Activity;

/** Twitter sign-in (platform 6). */
public class TwitterLoginPlatform extends LoginPlatform {
    public TwitterLoginPlatform(Activity activity) {
        super(activity, 6, "Twitter");
    }
}
