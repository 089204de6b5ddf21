package com.melritec.account.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

/** The account module's own saved values: the last login identifiers and the login secret. */
public final class AccountConfig {
    private static final String PREFS = "account_config";

    private AccountConfig() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void savePhone(String phone) {
        prefs().edit().putString("last_phone", phone).apply();
    }

    public static String getPhone() {
        return prefs().getString("last_phone", "");
    }

    public static void saveEmail(String email) {
        prefs().edit().putString("last_email", email).apply();
    }

    public static String getEmail() {
        return prefs().getString("last_email", "");
    }

    /** The encoded password of the last password login, for biometric login later. */
    public static void saveToken(String token) {
        prefs().edit().putString("login_secret", token).apply();
    }

    public static String getToken() {
        return prefs().getString("login_secret", "");
    }

    /** Whether the app's theme follows the system's dark mode (off until turned on). */
    public static boolean isFollowSystem() {
        return prefs().getBoolean("skin_follow_system", false);
    }

    public static void setFollowSystem(boolean follow) {
        prefs().edit().putBoolean("skin_follow_system", follow).apply();
    }

    /** Signed in as a member (not a visitor). */
    public static boolean isRealAccount() {
        return com.melritec.account.AccountManager.getInstance().isLogin()
                && !com.melritec.account.AccountManager.getInstance().isGuest();
    }

    /** The open-account page of the remote configuration. */
    public static String getOpenAccountUrl() {
        return com.melritec.common.manager.RemoteConfigManager.getInstance().getUrl("open_account_url");
    }

    /** Trades ask for the second verification (the member's trade 2FA setting). */
    public static boolean isTradeAuthEnabled() {
        return com.melritec.account.AccountManager.isTradeAuthEnabled();
    }

    public static void setTradeAuthEnabled(boolean enabled) {
        com.melritec.account.AccountManager.setTradeAuthEnabled(enabled);
    }

    /** The account number shown before the capital accounts are known: the one kept with the session ("" when none). */
    public static String getDefaultAccountNo() {
        String no = com.melritec.account.AccountManager.getInstance().getAccountNumber();
        return no == null ? "" : no;
    }
}
