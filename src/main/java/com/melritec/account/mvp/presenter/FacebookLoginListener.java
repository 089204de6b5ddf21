/*
 * Bridges the Facebook SDK result into the presenter's third-party login: the open id and app id
 * are forwarded with platform code 7 and no extra params, while cancel and error callbacks do
 * nothing, so no request is made.
 */
package com.melritec.account.mvp.presenter;

import android.app.Activity;

import com.melritec.core.uitls.LogUtils;
import com.melritec.libshare.login.ShareLoginCallback;

class FacebookLoginListener implements ShareLoginCallback {

    final ThirdLoginBasePresenter thirdLoginBasePresenter;
    final Activity activity;

    FacebookLoginListener(ThirdLoginBasePresenter thirdLoginBasePresenter, Activity activity) {
        this.thirdLoginBasePresenter = thirdLoginBasePresenter;
        this.activity = activity;
    }

    @Override
    public void onOpenIdResult(int platform, String authCode, String openId, String appId) {
        LogUtils.debug("ThirdLoginResult", "platform: " + platform + " openId: " + openId + " appId: " + appId);
        // The incoming platform value is only logged; the code sent is fixed at 7.
        ThirdLoginBasePresenter.postThirdLoginFor(thirdLoginBasePresenter, activity, authCode, 7, appId, openId, null);
    }

    @Override
    public void onError(int type, String message) {

    }

    @Override
    public void onCancel(int platform) {

    }
}
