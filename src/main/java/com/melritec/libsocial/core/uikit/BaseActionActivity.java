package com.melritec.libsocial.core.uikit;

import android.app.Activity;
import android.content.Intent;

import com.melritec.libsocial.core.SocialSdk;
import com.melritec.libsocial.core.platform.SocialPlatform;

/** Hosts a platform's flow; hands every activity result to the platform that started it. */
public class BaseActionActivity extends Activity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SocialPlatform platform = SocialSdk.getInstance().getCurrentPlatform();
        if (platform != null) {
            platform.handleActivityResult(this, requestCode, resultCode, data);
        } else {
            finish();
        }
    }
}
