package com.melritec.account;

import androidx.appcompat.app.AppCompatDelegate;

import com.melritec.account.config.AccountConfig;

/**
 * Switches the app's skin: "night" (the dark theme) or "light". The choice is kept as the member's
 * theme and applied at once, unless the app follows the system's dark mode.
 */
public final class SkinModeHelper {
    private SkinModeHelper() {
    }

    public static void setSkinMode(String mode) {
        AccountManager2.getInstance().setTheme("night".equals(mode) ? "dark" : "light");
        applySkin();
    }

    /** Applies the stored choice: following the system, else the member's theme. */
    public static void applySkin() {
        int nightMode;
        if (AccountConfig.isFollowSystem()) {
            nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        } else if ("dark".equals(AccountManager2.getInstance().getTheme())) {
            nightMode = AppCompatDelegate.MODE_NIGHT_YES;
        } else {
            nightMode = AppCompatDelegate.MODE_NIGHT_NO;
        }
        if (AppCompatDelegate.getDefaultNightMode() != nightMode) {
            AppCompatDelegate.setDefaultNightMode(nightMode);
        }
    }
}
