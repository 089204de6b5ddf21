/*
 * Handles the result of an unbind request for one platform code. On failure it shows the server
 * message. On success it refreshes the presenter's link flags, and if that platform is stored as
 * the last third-party login, it resets the stored value to 0.
 */
package com.melritec.account.mvp.presenter;

import android.text.TextUtils;

import callback.ApiCallback;

import com.melritec.account.R;
import com.melritec.common.utils.ToastUtils;
import storage.AppSettings;

class UnbindCallback implements ApiCallback<Object> {
    final AccountBindPresenter presenter;
    final int platform;

    UnbindCallback(AccountBindPresenter accountBindPresenter, int platform) {
        presenter = accountBindPresenter;
        this.platform = platform;
    }

    @Override
    public void onReqFailed(int errorCode, String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showToast(errorMsg);
        }
    }

    @Override
    public void onReqSuccess(Object aBoolean) {
        ToastUtils.showSuccessToast(R.string.account_unbind_success);
        presenter.refreshBindStatus();
        // For example, unbinding 7 while the stored value is 7 resets it to 0; any other stored
        // value is left as it is.
        int lastLoginPlatform = AppSettings.preferences.getInteger("third_account_last_login");
        if (platform == lastLoginPlatform) {
            AppSettings.preferences.putInteger("third_account_last_login", 0);
        }
    }
}
