package com.melritec.libsocial.core.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melritec.libsocial.core.model.ShareObj;
import com.melritec.libsocial.core.uikit.BaseActionActivity;

/**
 * Base of the platforms: the app's id (clientId) and secret there, and the sub-id it was made for.
 * A share goes to shareContent; an action activity is closed once its result has been handled.
 */
public abstract class BasePlatform implements SocialPlatform {
    protected final Context context;
    protected final String clientId;
    protected final String appSecret;
    protected final int platformSubId;

    protected BasePlatform(Context context, String clientId, String appSecret, int platformSubId) {
        this.context = context;
        this.clientId = clientId;
        this.appSecret = appSecret;
        this.platformSubId = platformSubId;
    }

    protected abstract void shareContent(Activity activity, int platform, ShareObj shareObj);

    @Override
    public void doShare(Activity activity, int platform, ShareObj shareObj) {
        shareContent(activity, platform, shareObj);
    }

    @Override
    public void handleActivityResult(BaseActionActivity activity, int requestCode, int resultCode, Intent data) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void signOut() {
        recycle();
    }
}
