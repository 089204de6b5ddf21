package com.melritec.account.utils;

import com.melritec.account.R;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.uitls.LogUtils;

import org.greenrobot.eventbus.EventBus;

import loginevent.LogoutEvent;

/**
 * Handles a login the server no longer accepts (the code it answered, e.g. 401): everyone is told
 * the member is signed out and the member is told to log in again.
 */
public final class LoginExpireHandler {
    private static final String TAG = "LoginExpireHandler";

    private LoginExpireHandler() {
    }

    public static void handle(int code) {
        LogUtils.d(TAG, "login expired, code " + code);
        EventBus.getDefault().post(new LogoutEvent());
        ToastUtils.showToast(R.string.account_token_expire);
    }
}
