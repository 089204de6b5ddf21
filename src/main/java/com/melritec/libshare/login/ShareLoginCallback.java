package com.melritec.libshare.login;

/**
 * What a third-party sign-in answers: an auth code (WeChat, Alipay), a token (Google, Facebook,
 * Twitter), a cancel or an error; platform is the platform id (1 Alipay, 3 WeChat, 6 Twitter,
 * 7 Facebook, 8 Google). A listener overrides the answers its platform gives.
 */
public interface ShareLoginCallback {
    default void onAuthCodeResult(int platform, String authCode, String openId) {
        onSuccess(platform, authCode, openId);
    }

    default void onTokenResult(int platform, String authCode, String openId, String appId, String tokenSecret) {
        onSuccessWithToken(platform, authCode, openId, appId, tokenSecret);
    }

    /** The same answers under the names the account-bind flows use; by default nothing more happens. */
    default void onSuccess(int platform, String authCode, String openId) {
    }

    default void onSuccessWithToken(int platform, String authCode, String openId, String appId, String token) {
    }

    default void onSuccessWithAppId(int platform, String authCode, String openId, String appId) {
    }

    /** Facebook answers with an open id (and app id) for the server. */
    default void onOpenIdResult(int platform, String authCode, String openId, String appId) {
        onSuccessWithAppId(platform, authCode, openId, appId);
    }

    void onCancel(int platform);

    void onError(int platform, String message);
}
