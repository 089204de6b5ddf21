/*
 * Holds the host activity and a chosen sign-in platform, and starts that platform's login. A
 * missing platform is reported as an error under platform id 0, and a missing or finishing
 * activity as a cancel, before the platform is called.
 */
package com.melritec.libshare.login;

import android.app.Activity;

import com.melritec.libshare.login.platform.LoginPlatform;

/** Runs one third-party sign-in on the platform set and hands its answer to the callback. */
public class ShareLoginManager {
    private final Activity activity;
    private LoginPlatform platform;

    public ShareLoginManager(Activity activity) {
        this.activity = activity;
    }

    public void setPlatform(LoginPlatform platform) {
        this.platform = platform;
    }

    public void login(ShareLoginCallback callback) {
        if (platform == null) {
            callback.onError(0, "no login platform set");
            return;
        }
        if (activity == null || activity.isFinishing()) {
            callback.onCancel(platform.getPlatformId());
            return;
        }
        platform.login(callback);
    }
}
