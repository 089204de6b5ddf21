/*
 * Adapts Google sign-in to the library's BasePlatform. The factory creates a platform only when a
 * client id is configured, and the platform builds GoogleSignInOptions that request an id token
 * for that client id plus the email. share() starts an interactive sign-in through a fresh
 * GoogleLoginHelper. handleActivityResult passes results with code 1000 to that helper before the
 * base handling, and signOut() and recycle() act on the most recent helper, if any.
 */
package com.melritec.libsocial.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.melritec.libsocial.core.SocialSdk;
import com.melritec.libsocial.core.model.ShareObj;
import com.melritec.libsocial.core.model.ShareParams;
import com.melritec.libsocial.core.platform.BasePlatform;
import com.melritec.libsocial.core.platform.PlatformFactory;
import com.melritec.libsocial.core.platform.SocialPlatform;
import com.melritec.libsocial.core.uikit.BaseActionActivity;
import com.melritec.libsocial.core.util.ShareUtils2;

import callback.AuthCallback;

public class GooglePlatform extends BasePlatform {
    private final GoogleSignInOptions signInOptions;
    private GoogleLoginHelper loginHelper;

    /**
     * clientId serves both as the platform's app id (with an empty secret) and as the id-token
     * audience in the sign-in options.
     */
    public GooglePlatform(Context context, String clientId, int platformSubId) {
        super(context, clientId, "", platformSubId);
        SocialSdk.getInstance().getPlatformConfig();
        signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestEmail()
                .build();
    }

    @Override
    public Class getActivityClass() {
        return GoogleActionActivity.class;
    }

    @Override
    public void handleActivityResult(BaseActionActivity activity, int requestCode, int resultCode, Intent data) {
        ShareUtils2.log("GoogleActionActivity", "requestCode=" + requestCode + "resultCode=" + resultCode);
        // 1000 is the request code GoogleLoginHelper uses for both of its launches; other codes
        // reach only the base class.
        if (requestCode == 1000 && loginHelper != null) {
            loginHelper.onActivityResult(data);
        }
        super.handleActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public void share(Activity activity, int platform, ShareParams shareParams, AuthCallback callback) {
        // Each call replaces the helper, so a later result, signOut or recycle only reaches the
        // latest sign-in; the helper reports the platform argument, not platformSubId.
        loginHelper = new GoogleLoginHelper(activity, platform, signInOptions);
        loginHelper.start(clientId, callback, true);
    }

    @Override
    protected void shareContent(Activity activity, int platform, ShareObj shareObj) {

    }

    @Override
    public void recycle() {
        if (loginHelper != null) {
            loginHelper.recycle();
        }
    }

    @Override
    public void signOut() {
        if (loginHelper != null) {
            loginHelper.signOut();
        }
    }

    public static class GoogleFactory implements PlatformFactory {
        String clientId;

        public GoogleFactory(String clientId) {
            this.clientId = clientId;
        }

        @Override
        public int getId() {
            return 113;
        }

        @Override
        public boolean matchesShareRequest(int type) {
            return type == 318;
        }

        @Override
        public boolean matchesAuthRequest(int type) {
            return type == 208;
        }

        @Override
        public SocialPlatform createPlatform(Context context, int platform) {

            // An empty client id yields null, so no Google platform exists without one.
            if (!ShareUtils2.isEmpty(clientId)) {
                return new GooglePlatform(context, clientId, platform);
            }
            return null;
        }
    }
}
