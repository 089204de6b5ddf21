package com.melritec.account.utils;

import com.melritec.core.uitls.LogUtils;

import callback.ApiCallback;
import r2.AccountApi;

/**
 * Sends a setting the member changed on this device to the server (account update_setting), so
 * it follows the member to other devices. Failures are only logged: the local value stays.
 */
public final class SettingsReporter {
    private static final String TAG = "SettingsReporter";

    private SettingsReporter() {
    }

    public static void report(String key, String value) {
        AccountApi.api.updateSetting(key, value).enqueue(new ApiCallback<String>() {
            @Override
            public void onReqSuccess(String data) {
                LogUtils.d(TAG, "setting reported: " + key);
            }

            @Override
            public void onReqFailed(int code, String message) {
                LogUtils.d(TAG, "setting " + key + " not reported: " + code + " " + message);
            }
        });
    }

    public static void report(String key, boolean value) {
        report(key, String.valueOf(value));
    }
}
