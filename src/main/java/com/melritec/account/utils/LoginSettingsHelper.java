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

    /** The app shows its dark (night) skin now. */
    public static boolean isNightSkin() {
        int mode = androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode();
        if (mode == androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES) {
            return true;
        }
        if (mode == androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO) {
            return false;
        }
        return (app.AppContext.getContext().getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }
}
