package com.melritec.account;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

/** The member's app settings kept on the device: the chosen theme ("light" or "dark"), the authenticator switch. */
public final class AccountManager2 {
    private static final String PREFS = "account_app_settings";
    private static final AccountManager2 INSTANCE = new AccountManager2();

    public static AccountManager2 getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** "dark" or "light"; "light" until a theme is chosen. */
    public String getTheme() {
        return prefs().getString("theme", "light");
    }

    public void setTheme(String theme) {
        prefs().edit().putString("theme", theme).apply();
    }

    public boolean isAuthenticatorEnabled() {
        return prefs().getBoolean("authenticator_enabled", false);
    }

    public void setAuthenticatorEnabled(boolean enabled) {
        prefs().edit().putBoolean("authenticator_enabled", enabled).apply();
    }
}
