/*
 * Sign-in platform 3, which keeps the base class's auth-code answer.
 */
package com.melritec.libshare.login.platform;

import android.app.Activity;

/** WeChat sign-in (platform 3). */
public class WechatLoginPlatform extends LoginPlatform {
    public WechatLoginPlatform(Activity activity) {
        super(activity, 3, "WeChat");
    }
}
