package com.melritec.libsocial.core.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melritec.libsocial.core.model.ShareObj;
import com.melritec.libsocial.core.model.ShareParams;
import com.melritec.libsocial.core.uikit.BaseActionActivity;

import callback.AuthCallback;

/** One social platform (share target and/or sign-in provider). */
public interface SocialPlatform {
    /** The activity that hosts this platform's flows and receives their results. */
    Class getActivityClass();

    void handleActivityResult(BaseActionActivity activity, int requestCode, int resultCode, Intent data);

    boolean isAvailable(Context context);

    /** Starts the platform's sign-in (or share) flow; the result goes to callback. */
    void share(Activity activity, int platform, ShareParams shareParams, AuthCallback callback);

    /** Sends shareObj to the platform. */
    void doShare(Activity activity, int platform, ShareObj shareObj);

    void recycle();

    void signOut();
}
