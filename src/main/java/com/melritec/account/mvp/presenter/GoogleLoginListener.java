/*
 * Bridges the Google SDK token result into the presenter's third-party login with platform code 8;
 * cancel and error do nothing, so no request is sent in those cases.
 */
package com.melritec.account.mvp.presenter;

import android.app.Activity;

import com.melritec.core.uitls.LogUtils;
import com.melritec.libshare.login.ShareLoginCallback;

import java.util.HashMap;
import java.util.Map;

class GoogleLoginListener implements ShareLoginCallback {

    final ThirdLoginBasePresenter thirdLoginBasePresenter;
    final Activity activity;

    GoogleLoginListener(ThirdLoginBasePresenter thirdLoginBasePresenter, Activity activity) {
        this.thirdLoginBasePresenter = thirdLoginBasePresenter;
        this.activity = activity;
    }


    @Override
    public void onTokenResult(int platform, String authCode, String openId, String appId, String tokenSecret) {
        LogUtils.debug("ThirdLoginResult", "platform: " + platform + " openId: " + openId + " appId: " + appId);
        // The token secret travels in the extra params under key "token", alongside the auth code,
        // app id and open id; the incoming platform value is only logged.
        Map<String, String> params = new HashMap<>();
        params.put("token", tokenSecret);
        ThirdLoginBasePresenter.postThirdLoginFor(thirdLoginBasePresenter, activity, authCode, 8, appId, openId, params);
    }

    @Override
    public void onCancel(int platform) {

    }

    @Override
    public void onError(int type, String message) {

    }
}
