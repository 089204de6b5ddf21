/*
 * Bridges the WeChat SDK auth-code result into the presenter's third-party login with platform
 * code 3. Only the auth code comes from the SDK; the app id is taken from
 * AppConstants.getWechatAppId(), and no open id or extra params are sent. Cancel and error send
 * nothing.
 */
package com.melritec.account.mvp.presenter;

import android.app.Activity;

import com.melritec.common.utils.AppConstants;
import com.melritec.libshare.login.ShareLoginCallback;

class WechatLoginListener implements ShareLoginCallback {

    final ThirdLoginBasePresenter thirdLoginBasePresenter;
    final Activity activity;

    WechatLoginListener(ThirdLoginBasePresenter thirdLoginBasePresenter, Activity activity) {
        this.thirdLoginBasePresenter = thirdLoginBasePresenter;
        this.activity = activity;
    }

    @Override
    public void onAuthCodeResult(int platform, String authCode, String openId) {
        ThirdLoginBasePresenter.postThirdLoginFor(thirdLoginBasePresenter, activity, authCode, 3, AppConstants.getWechatAppId(), null, null);
    }

    @Override
    public void onCancel(int platform) {
    }

    @Override
    public void onError(int type, String message) {
    }
}
