package com.melritec.account.utils;

import com.melritec.account.SkinModeHelper;

/** Brings the app in line with the member's stored settings (appearance: follow system, theme). */
public final class LoginSettingsHelper {
    private LoginSettingsHelper() {
    }

    public static void sync() {
        SkinModeHelper.applySkin();
    }

    /** After the server's settings were stored: same as sync. */
    public static void syncSettings() {
        sync();
    }
}
