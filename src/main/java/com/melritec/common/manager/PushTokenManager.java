package com.melritec.common.manager;

import android.text.TextUtils;

import storage.AppSettings;

/**
 * The push token of this device. syncToken keeps a new token (null: the one stored) and marks it
 * to be sent to the server until that has happened.
 */
public final class PushTokenManager {
    private static final PushTokenManager INSTANCE = new PushTokenManager();
    private static final String KEY_TOKEN = "push_token";
    private static final String KEY_SYNCED = "push_token_synced";

    public static PushTokenManager getInstance() {
        return INSTANCE;
    }

    public void syncToken(String token) {
        String stored = AppSettings.preferences().getString(KEY_TOKEN, null);
        if (!TextUtils.isEmpty(token) && !token.equals(stored)) {
            AppSettings.preferences().edit().putString(KEY_TOKEN, token).putBoolean(KEY_SYNCED, false).apply();
        }
    }

    public String getToken() {
        return AppSettings.preferences().getString(KEY_TOKEN, null);
    }

    /** A token is stored that the server has not received yet. */
    public boolean needsUpload() {
        return getToken() != null && !AppSettings.preferences().getBoolean(KEY_SYNCED, false);
    }

    public void markUploaded() {
        AppSettings.preferences().edit().putBoolean(KEY_SYNCED, true).apply();
    }
}
